/*
 * Gives a button one of a fixed set of looks, each a background drawable plus a text color, and
 * can narrow its label horizontally so it fits the button. setInitStyle stores the style in mStyle
 * and picks the pair in one switch. Most pairs come from the app ThemeManager by id. It then
 * always applies the background, the color and a text size of 15. Fitting is requested through
 * setFitEnable but runs only on the next onSizeChanged, when the width is known. onSizeChanged
 * then clears mNeedFitWork, so each request fits once.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class SUIButton extends LUIButton {
    /**
     * Style values accepted by setInitStyle: 0 to 40 run without gaps, then 50 stands alone. Any
     * other value falls to the default case, which clears the background and sets text color 0.
     */
    public static final int STYLE_SV_CP_TUJAJA_REFRESH = 0;
    public static final int STYLE_SV_II_CM_REFRESH = 1;
    public static final int STYLE_SV_II_JOGIJONGRYO_REFRESH = 2;
    public static final int STYLE_SV_OA_MICHEGYUL_REFRESH = 3;
    public static final int STYLE_SV_CP_NEWS_BACK = 4;
    public static final int STYLE_SV_II_THEME_BACK = 5;
    public static final int STYLE_SV_II_UPJONG_BACK = 6;
    public static final int STYLE_SV_TT_ICHE_BACK = 7;
    public static final int STYLE_SV_TT_CM_BASIC = 8;
    public static final int STYLE_SV_CP_NEWS_BASIC = 9;
    public static final int STYLE_SV_CM_OTHER_POPUP= 10;
    public static final int STYLE_SV_II_CM_BASIC = 11;
    public static final int STYLE_SV_II_PROGRAM_BASIC = 12;
    public static final int STYLE_SV_TT_CM_EXECUTE = 13;
    public static final int STYLE_SV_TT_ICHE_ASK = 14;
    public static final int STYLE_SV_TT_ICHE_PERIOD = 15;
    public static final int STYLE_SV_TT_DEPOSIT_ACCOUNT = 16;
    public static final int STYLE_SV_TT_WITHDRAW_ACCOUNT = 17;
    public static final int STYLE_SV_TT_WITHDRAW_POPUP_KIKWAN_ODD = 18;
    public static final int STYLE_SV_TT_WITHDRAW_POPUP_KIKWAN_EVEN = 19;
    public static final int STYLE_SV_OA_JUMUNNAEYEOK_CALENDAR = 20;
    public static final int STYLE_SV_OA_GURAENAEYEOK_CALENDAR = 21;
    public static final int STYLE_SV_TT_ICHE_CALENDAR = 22;

    public static final int STYLE_SV_OA_CM_MAESU_EXECUTE = 23;
    public static final int STYLE_SV_OA_CM_MAEDO_EXECUTE = 24;
    public static final int STYLE_SV_OA_CM_JUNGJUNG_EXECUTE = 25;
    public static final int STYLE_SV_OA_CM_POPUP_MAESU_OK = 26;
    public static final int STYLE_SV_OA_CM_POPUP_MAESU_CANCEL = 27;
    public static final int STYLE_SV_OA_CM_POPUP_MAEDO_OK = 28;
    public static final int STYLE_SV_OA_CM_POPUP_MAEDO_CANCEL = 29;
    public static final int STYLE_SV_OA_CM_POPUP_JUNGJUNG_OK = 30;
    public static final int STYLE_SV_OA_CM_POPUP_JUNGJUNG_CANCEL = 31;
    public static final int STYLE_SV_OA_CM_MAESU_BASIC = 32;
    public static final int STYLE_SV_OA_CM_MAEDO_BASIC = 33;
    public static final int STYLE_SV_OA_CM_JUNGJUNG_BASIC = 34;
    public static final int STYLE_SV_OA_JANGO_BASIC = 35;
    public static final int STYLE_SV_OA_MICHEGYUL_TOTAL_CANCEL = 36;
    public static final int STYLE_SV_TT_WITHDRAW_KIKWAN_SELECT = 37;
    public static final int STYLE_SV_OA_JUMUNNAEYEOK_SEARCH  =  38;

    public static final int  STYLE_CM_ES_EDIT_PRESET_NAME = 39;
    public static final int  STYLE_CM_ES_CLEAR_PRESET_DATA = 40;

    public static final int STYLE_COMMON_JONGMOK_SEARCH  =  50;

    /**
     * Holds the last value given to setInitStyle. It is stored before the switch, so values with
     * no matching case are recorded too.
     */
    public int	mStyle;

	/**
	 * Pending-fit flag. setFitEnable sets it, and onSizeChanged clears it after one pass through
	 * _shrinkToFit.
	 */
	public boolean mNeedFitWork = false;
	/**
	 * Gates _shrinkToFit. When false, a pending fit is still used up but leaves the text scale
	 * unchanged.
	 */
	public boolean mFitEnable = false;

	public SUIButton(Context context) {
		super(context);
		Init();
	}

	public SUIButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}

	private void Init() {

	}

	/**
	 * Measures the label with the button's own Paint and adds a margin of 1 pixel plus the text
	 * size. If that reaches the laid-out width, it scales the text in X by width over measured
	 * width. Example: bounds 180 wide at text size 20 give 201; a 150-wide button gets scale
	 * 150/201, about 0.75. It only ever shrinks. When the text fits, any earlier scale is kept as
	 * it is.
	 */
	public void _shrinkToFit() {
		if (mFitEnable == true) {
			String buttonLabel = getText().toString();

			Rect textSize = new Rect();
			Paint textPaint = getPaint();
			textPaint.getTextBounds(buttonLabel, 0, buttonLabel.length(), textSize);

			float textWidth = (textSize.right - textSize.left) + 1 + getTextSize();
			float buttonWidth = getRight() - getLeft();

			// Uses >= so that text exactly as wide as the button is also scaled, to a ratio of 1.
			if (textWidth >= buttonWidth) {
				float scaleratio = buttonWidth / textWidth;
				setTextScaleX(scaleratio);
			}
		}
	}

	/**
	 * Runs any pending fit before handing the size change to the base class. Clearing the flag
	 * means later resizes leave the scale alone until setFitEnable is called again.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (true == mNeedFitWork) {
			_shrinkToFit();
			mNeedFitWork = false;
		}

		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Sets the label through setTexts, so a null key leaves the current text.
	 */
	public void setBtn(String strKey)
	{
		setTexts(strKey);
	}

	/**
	 * Only records the choice and schedules a fit. If no size change follows, for example after
	 * layout has already settled, nothing is fitted.
	 */
	public void setFitEnable(boolean enable) {
		mFitEnable = enable;
		mNeedFitWork = true;
	}

	public void setInitStyle(int nStyle) {
		ThemeManager tm = App.getInstance().getThemeManager();
		Drawable imgBtn = null;
		// Stays 0 for the styles that set only a drawable: the REFRESH styles and
		// JUMUNNAEYEOK_SEARCH. Their text color becomes ARGB 0, which is fully transparent.
		int textColor = 0;

		mStyle=nStyle;
		switch(nStyle)
		{
		case STYLE_SV_CP_TUJAJA_REFRESH:
			imgBtn = tm.getDrawable(268435576);
			break;
		case STYLE_SV_II_CM_REFRESH:
			imgBtn = tm.getDrawable(268436052);
			break;
		case STYLE_SV_II_JOGIJONGRYO_REFRESH:
			imgBtn = tm.getDrawable(268435779);
			break;
		case STYLE_SV_OA_MICHEGYUL_REFRESH:
			imgBtn = tm.getDrawable(268435909);
			break;
		case STYLE_SV_CP_NEWS_BACK:
			imgBtn = tm.getDrawable(268435925);
			textColor = tm.getColor(268435524);
			break;
		case STYLE_SV_II_THEME_BACK:
			imgBtn = tm.getDrawable(268435568);
			textColor = tm.getColor(268435599);
			break;
		case STYLE_SV_II_UPJONG_BACK:
			imgBtn = tm.getDrawable(268436074);
			textColor = tm.getColor(268435599);
			break;
		case STYLE_SV_TT_ICHE_BACK:
			imgBtn = tm.getDrawable(268435676);
			textColor = tm.getColor(268435524);
			break;
		case STYLE_SV_TT_CM_BASIC:
			imgBtn = tm.getDrawable(268435569);
			textColor = tm.getColor(268435666);
			break;
		case STYLE_SV_CP_NEWS_BASIC:
			imgBtn = tm.getDrawable(268435927);
			textColor = tm.getColor(268435524);
			break;
		case STYLE_SV_CM_OTHER_POPUP:
			imgBtn = tm.getDrawable(268435932);
			textColor = tm.getColor(268435523);
			break;
		case STYLE_SV_II_CM_BASIC:
			imgBtn = tm.getDrawable(268436061);
			textColor = tm.getColor(268435524);
			break;
		case STYLE_SV_II_PROGRAM_BASIC:
			imgBtn = tm.getDrawable(268435941);
			textColor = tm.getColor(268435524);
			break;
		case STYLE_SV_TT_CM_EXECUTE:
			imgBtn = tm.getDrawable(268435572);
			textColor = tm.getColor(268435665);
			break;
		case STYLE_SV_TT_ICHE_ASK:
			imgBtn = tm.getDrawable(268435681);
			textColor = tm.getColor(268435674);
			break;
		case STYLE_SV_TT_ICHE_PERIOD:
			imgBtn = tm.getDrawable(268435679);
			textColor = tm.getColor(268435676);
			// Only this style swaps its look on touch: a pressed drawable and color on down, then
			// back to the pair set just above on up or cancel. Because View holds a single touch
			// listener, this replaces any listener set earlier.
			this.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Drawable imgBtn = null;
					int textColor = 0;

					ThemeManager tm = App.getInstance().getThemeManager();

					switch(event.getAction()) {
					case (MotionEvent.ACTION_DOWN):
						imgBtn = tm.getDrawable(268435680);
						textColor = tm.getColor(268435677);

						setBackgroundDrawable(imgBtn);
						setTextColor(textColor);
						invalidate();

						break;
					case (MotionEvent.ACTION_UP):
					case (MotionEvent.ACTION_CANCEL):
						imgBtn = tm.getDrawable(268435679);
						textColor = tm.getColor(268435676);

						setBackgroundDrawable(imgBtn);
						setTextColor(textColor);
						invalidate();

						break;
					}

					return false ;	//!< 터치리스너로, 이벤트를 상위로 올리기 위해 false 반환.
				}
			});

			break;
		case STYLE_SV_TT_DEPOSIT_ACCOUNT:
			imgBtn = tm.getDrawable(268435570);
			textColor = tm.getColor(268435664);
			break;  
		case STYLE_SV_TT_WITHDRAW_ACCOUNT:
			imgBtn = tm.getDrawable(268435571);
			textColor = tm.getColor(268435683);
			break;
		case STYLE_SV_TT_WITHDRAW_POPUP_KIKWAN_ODD:
			imgBtn = tm.getDrawable(268435614);
			textColor = tm.getColor(268435673);
			break;
		case STYLE_SV_TT_WITHDRAW_POPUP_KIKWAN_EVEN:
			imgBtn = tm.getDrawable(268435613);
			textColor = tm.getColor(268435673);
			break;
		case STYLE_SV_OA_JUMUNNAEYEOK_CALENDAR:
			imgBtn = tm.getDrawable(268435843);
			textColor = tm.getColor(268435522);
			break;
		case STYLE_SV_OA_GURAENAEYEOK_CALENDAR:
			imgBtn = tm.getDrawable(268435659);
			textColor = tm.getColor(268435522);
			break;
		case STYLE_SV_TT_ICHE_CALENDAR:
			imgBtn = tm.getDrawable(268435678);
			textColor = tm.getColor(268435522);
			break;
		case STYLE_SV_OA_CM_MAESU_EXECUTE:
			imgBtn = tm.getDrawable(268435812);
			textColor = tm.getColor(268435618);
			break;
		case STYLE_SV_OA_CM_MAEDO_EXECUTE:
			imgBtn = tm.getDrawable(268435811);
			textColor = tm.getColor(268435618);
			break;
		case STYLE_SV_OA_CM_JUNGJUNG_EXECUTE:
			imgBtn = tm.getDrawable(268435810);
			textColor = tm.getColor(268435618);
			break;
		case STYLE_SV_OA_CM_POPUP_MAESU_OK:
			imgBtn = tm.getDrawable(268435855);
			textColor = tm.getColor(268435623);
			break;
		case STYLE_SV_OA_CM_POPUP_MAESU_CANCEL:
			imgBtn = tm.getDrawable(268435854);
			textColor = tm.getColor(268435623);
			break;
		case STYLE_SV_OA_CM_POPUP_MAEDO_OK:
			imgBtn = tm.getDrawable(268435851);
			textColor = tm.getColor(268435622);
			break;
		case STYLE_SV_OA_CM_POPUP_MAEDO_CANCEL:
			imgBtn = tm.getDrawable(268435850);
			textColor = tm.getColor(268435622);
			break;
		case STYLE_SV_OA_CM_POPUP_JUNGJUNG_OK:
			imgBtn = tm.getDrawable(268435847);
			textColor = tm.getColor(268435621);
			break;
		case STYLE_SV_OA_CM_POPUP_JUNGJUNG_CANCEL:
			imgBtn = tm.getDrawable(268435846);
			textColor = tm.getColor(268435621);
			break;
		case STYLE_SV_OA_CM_MAESU_BASIC:
			imgBtn = tm.getDrawable(268435826);
			textColor = tm.getColor(268435616);
			break;
		case STYLE_SV_OA_CM_MAEDO_BASIC:
			imgBtn = tm.getDrawable(268435826);
			textColor = tm.getColor(268435615);
			break;
		case STYLE_SV_OA_CM_JUNGJUNG_BASIC:
			imgBtn = tm.getDrawable(268435826);
			textColor = tm.getColor(268435614);
			break;
		case STYLE_SV_OA_JANGO_BASIC:
			imgBtn = tm.getDrawable(268435740);
			textColor = tm.getColor(268435524);
			break;
		case STYLE_SV_OA_MICHEGYUL_TOTAL_CANCEL:
			imgBtn = tm.getDrawable(268435913);
			textColor = tm.getColor(268435618);
			break;
		case STYLE_SV_TT_WITHDRAW_KIKWAN_SELECT:
			imgBtn = tm.getDrawable(268435607);
			textColor = tm.getColor(268435684);
			break;
		case STYLE_SV_OA_JUMUNNAEYEOK_SEARCH:
			imgBtn = tm.getDrawable(268435575);
			break;
		// The last three styles bypass ThemeManager. Their drawables come from app resources and
		// their colors are literal ARGB values, so they stay the same whatever theme ThemeManager
		// supplies.
		case STYLE_CM_ES_EDIT_PRESET_NAME:	//< 프리셋 이름 변경용...
			imgBtn = getResources().getDrawable( R.drawable.common_textfield_bg_enable );
			textColor = 0xff454545;
			break;
		case STYLE_CM_ES_CLEAR_PRESET_DATA:	//< 프리셋 삭제용...
			imgBtn = getResources().getDrawable( R.drawable.edit_menu_btn_clear );
			textColor = 0xffffffff;
			break;
		case STYLE_COMMON_JONGMOK_SEARCH:
			imgBtn = getResources().getDrawable(R.drawable.shared_jongmoksearch_btn_1);
			textColor = 0xff000000;
			break;
		default:
			break;
		}

		// Applied after the switch for every style, including unknown ones, where a null drawable
		// removes the background.
		setBackgroundDrawable(imgBtn);
		setTextColor(textColor);

		// Every call resets the text size to 15, so a size from setTextSizes must be set after
		// setInitStyle to last.
		ViewUtil.applyTextSize(this, 15);
	}

	/**
	 * Passes the size to ViewUtil.applyTextSize, the same call setInitStyle uses with 15.
	 */
	public void setTextSizes(int _dpSize)
	{
		ViewUtil.applyTextSize(this, _dpSize);
	}

	/**
	 * A null key is ignored, so the button keeps its current text rather than being cleared.
	 */
	public void setTexts(String strKey)
	{
		if(strKey == null)
			return;
		setText(strKey);
	}
}
