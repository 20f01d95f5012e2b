/*
 * A compound label view that inflates one layout holding a left label, an upper label, a lower row
 * (down label, sign image and extra label) and a last label, then restyles them for one of two
 * display types. Callers construct it, call setType to apply that type's visibility, gravity, size
 * and colour settings, and then fill text through one of the setUpLabel overloads. setType blanks
 * the labels itself, so text must be set after it, not before.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class DoubleStackedLabelView extends LinearLayout {

	/**
	 * Values that setType acts on; any other value leaves the inflated layout as it is.
	 */
	public static final int TYPE_DLB_JONGMOK = 0;
	public static final int TYPE_DLB_JISU = 1;
	
	public int mType;
	public LUILabel mUpLabel;
	public LUILabel mDownLabel;
	public LUILabel mLeftLabel;
	public LUILabel mDownEtcLabel;
	public LUILabel mLastDownLabel;
	public ImageView mDownKihoImg;
	public LinearLayout mDownLayout;

	public DoubleStackedLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public DoubleStackedLabelView(Context context) {
		super(context);
		init();
	}
	
	public DoubleStackedLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init()
	{
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(9036));
		// Inflating with attachToRoot true returns this container itself, so lookups on v and on
		// this find the same children.
		View v = inflater.inflate(R.layout.screensubview_common_doublestackedlabelview, this, true);

		mLeftLabel = (LUILabel)v.findViewById(R.id.doubleStackedLabelView_left);
		mLeftLabel.setIncludeFontPadding(false);
		// Every label is made single-line without font padding here; setViewWeight may later
		// switch the upper label to multi-line.
		mLeftLabel.setSingleLineType(true, 0);
		mUpLabel = (LUILabel)v.findViewById(R.id.doubleStackedLabelView_up);
		mUpLabel.setIncludeFontPadding(false);
		mUpLabel.setSingleLineType(true, 0);
		mDownKihoImg = (ImageView)v.findViewById(R.id.doubleStackedLabelView_kiho);
		mDownKihoImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mDownLabel = (LUILabel)v.findViewById(R.id.doubleStackedLabelView_down);
		mDownLabel.setIncludeFontPadding(false);
		mDownLabel.setSingleLineType(true, 0);
		mDownEtcLabel = (LUILabel)v.findViewById(R.id.doubleStackedLabelView_etc);
		mDownEtcLabel.setIncludeFontPadding(false);
		mDownEtcLabel.setSingleLineType(true, 0);
		mDownLayout = (LinearLayout)this.findViewById(R.id.doubleStackedLabelView_downlayout);
		mLastDownLabel = (LUILabel)v.findViewById(R.id.doubleStackedLabelView_last_down);
		mLastDownLabel.setIncludeFontPadding(false);
		mLastDownLabel.setSingleLineType(true, 0);

	}

	private void setUI()
	{
		ThemeManager tm = App.getInstance().getThemeManager();
		
		// Each branch only hides or shows its own views and does not undo the other's. For
		// example, JISU followed by JONGMOK leaves the upper label GONE.
		switch(mType)
		{
		case TYPE_DLB_JONGMOK:
			// 종목
			mDownKihoImg.setVisibility(View.GONE);
			mDownEtcLabel.setVisibility(View.GONE);
			
			setViewWeight(false);
			
			mDownLabel.setGravity(Gravity.LEFT | Gravity.TOP);
			ViewUtil.setTextSize(mDownLabel, 13);

			// Clears the upper and lower text, so any text set before setType is lost.
			setUpLabel("", "");
			
			mUpLabel.setTextColor(tm.getColor(Res.color.db_jongmok_name_text));
			mDownLabel.setTextColor(tm.getColor(Res.color.db_jongmok_code_text));
			
			break;
		case TYPE_DLB_JISU:

			// UI Setting
			mUpLabel.setVisibility(View.GONE);
			// top_gap has no field; it is found by id here and made visible.
			this.findViewById(R.id.top_gap).setVisibility(View.VISIBLE);
			mLeftLabel.setVisibility(View.VISIBLE);
			mLastDownLabel.setVisibility(View.VISIBLE);
			
			ViewUtil.setTextSize(mLeftLabel, 27);
			mDownLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			ViewUtil.setTextSize(mDownLabel, 15);
			
			mDownEtcLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			ViewUtil.setTextSize(mDownEtcLabel, 15);
			mLastDownLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			mLastDownLabel.setTextColor(tm.getColor(Res.color.db_jongmok_georae_text));
			ViewUtil.setTextSize(mLastDownLabel, 15);
	
			// Blanks the four texts. Because the sign value 3 is above zero, this also loads a
			// sign image and applies the colour ViewUtil.getTextColor returns for 3 with bJongmok
			// true.
			setUpLabel("", "", "", "", 3, "", true);

			break;
		}
		
	}
	
	public void setType(int _type)
	{
		mType = _type;
		setUI();
	}
	
	/**
	 * Sets text only, so the colours stay as setUI or an earlier call left them.
	 */
	public void setUpLabel(String _upTitle, String _downTitle)
	{
		mUpLabel.setText(_upTitle);
		mDownLabel.setText(_downTitle);
	}
	
	public void setUpLabel(String _upTitle, String _downTitle, int _color)
	{
		mUpLabel.setText(_upTitle);
		mDownLabel.setText(_downTitle);
		mUpLabel.setTextColor(_color);
		mDownLabel.setTextColor(_color);
	}
		
	/**
	 * Fills the JISU layout. The last label gets text but no colour here, so it keeps the fixed
	 * colour set in setUI.
	 */
	public void setUpLabel(String _leftTitle, String _downTitle, String _etcTitle, String _lastDownTitle, int _kihoResourceNum, String _strUpDownRate, boolean bJongmok)
	{
		mLeftLabel.setText(_leftTitle);
		mDownLabel.setText(_downTitle);
		mDownEtcLabel.setText(_etcTitle);
		mLastDownLabel.setText(_lastDownTitle);
		
		// One colour, derived from the sign value and bJongmok, goes to the left, down and extra
		// labels alike.
		int textColorId = ViewUtil.getTextColor(_kihoResourceNum, bJongmok);
		mLeftLabel.setTextColor(textColorId);
		mDownLabel.setTextColor(textColorId);
		mDownEtcLabel.setTextColor(textColorId);
		
		// Only positive sign values load an image, scaled by the screen scale factors; zero or a
		// negative value clears it, so 0 shows no image.
		if(_kihoResourceNum > 0) {

			int resPath = ViewUtil.getKihoResource(0, _kihoResourceNum, _strUpDownRate);
			Drawable d = ViewUtil.getScaledDrawable(resPath, ScreenScale.getScaleX(),ScreenScale.getScaleY());
			mDownKihoImg.setImageDrawable(d);
		}else {
			mDownKihoImg.setImageDrawable(null);
		}
	}
	
	/**
	 * true gives the upper label multi-line text at size 18, with 47 passed to ViewUtil.setSizeDp
	 * for it and 0 for the lower row. false gives single-line text at size 25, with 29 and 15.
	 * JONGMOK always applies false, and callers may switch to true afterwards.
	 */
	public void setViewWeight(boolean bELW)
	{
		if(bELW)
		{
	        mUpLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			mUpLabel.setSingleLineType(false, 0);
			ViewUtil.setTextSize(mUpLabel, 18);
			ViewUtil.setSizeDp(mUpLabel, 47);
			ViewUtil.setSizeDp(mDownLayout, 0);
		}else {
	        mUpLabel.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			mUpLabel.setSingleLineType(true, 0);
			ViewUtil.setTextSize(mUpLabel, 25);
			ViewUtil.setSizeDp(mUpLabel, 29);
			ViewUtil.setSizeDp(mDownLayout, 15);
		}
	}
}
