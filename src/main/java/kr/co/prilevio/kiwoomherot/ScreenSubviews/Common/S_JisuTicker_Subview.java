/*
 * Shows one index ticker row: a kind label, a value, a mark image and change value and rate
 * labels, all inflated from a layout into this FrameLayout. Callers push text and colors through
 * the setJisu* methods, and setJisuValue also records the shown value so isNeedToUpdate can skip
 * repeats. commitAnimations flashes an overlay view that starts hidden and hides again when its
 * animation ends. setELW switches between a compact layout and the default one, whose widths and
 * overlay color come from setParisSetting.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class S_JisuTicker_Subview extends FrameLayout {

	public LUILabel	mJisuKindLbl;
	public LUILabel	mJisuValueLbl;
	public LUIImageView	mJisuHighLowMark;
	public LUILabel	mJisuChangeValueLbl;
	public LUILabel	mJisuChangeRateLbl;
	public View		mImageGap;

	/**
	 * Overlay flashed by commitAnimations; mJisuAniViewLeft is sized 0 in ELW mode and 88 scaled
	 * units by setParisSetting.
	 */
	public View 			mJisuAniView;
	public View 			mJisuAniViewLeft;

	public S_JisuTicker_Subview(Context context) {
		super(context);
		init();
	}

	public S_JisuTicker_Subview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public S_JisuTicker_Subview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The animator is built on the first call only, so the from and to values of that call stay in
	 * effect for later calls; each call resets just the duration and the listener. The overlay is
	 * made visible before start and set GONE in onAnimationEnd.
	 */
	public void commitAnimations(int _duration, float _fromAlpha, float _toAlpha) {

		if(mJisuAniObject == null)
			mJisuAniObject = ObjectAnimator.ofFloat(mJisuAniView, const_.S4(9453), _fromAlpha,_toAlpha);
		mJisuAniView.setVisibility(View.VISIBLE);
		mJisuAniObject.setDuration(_duration);
		// Clearing first keeps the reused animator from collecting one end listener per call.
		mJisuAniObject.removeAllListeners();
		mJisuAniObject.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				mJisuAniView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		mJisuAniObject.start();
	}

	/**
	 * Last value passed to setJisuValue; null until then.
	 */
	public String m_strJisu;

	/**
	 * Returns false for null input or for text equal to m_strJisu; e.g. after
	 * setJisuValue("2500.10"), "2500.10" gives false and "2501.00" gives true. Before any
	 * setJisuValue, every non-null value gives true.
	 */
	public boolean isNeedToUpdate(String _jisuValue) {
		if (_jisuValue != null && !_jisuValue.equals(m_strJisu)) {
			return true;
		} else
			return false;
	}

	/**
	 * Created lazily by commitAnimations and reused afterwards.
	 */
	public ObjectAnimator      mJisuAniObject;

	/**
	 * Runs from all three constructors; the setters use these fields without null checks, so the
	 * layout must contain each looked-up id.
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(9452));
		View contentView = inflater.inflate(R.layout.screensubviews_common_s_jisuticker_subview, this, true);

		mJisuKindLbl = (LUILabel) contentView.findViewById(R.id.jisuKindLbl);
		mJisuValueLbl = (LUILabel) contentView.findViewById(R.id.jisuValueLbl);
		mJisuChangeValueLbl = (LUILabel) contentView
				.findViewById(R.id.jisuChangeValueLbl);
		mJisuChangeRateLbl = (LUILabel) contentView
				.findViewById(R.id.jisuChangeRateLbl);
		mImageGap = (View) contentView.findViewById(R.id.ImageGap);
		mJisuHighLowMark = (LUIImageView) contentView
				.findViewById(R.id.jisuHighLowMark);

		mJisuAniView = (View) contentView.findViewById(R.id.jisuAniView);
		mJisuAniViewLeft = (View) contentView.findViewById(R.id.jisuAniViewLeft);
		// The overlay starts hidden; commitAnimations shows it only while animating.
		mJisuAniView.setVisibility(View.GONE);

		// Value and change labels get a format code and label type 1; the kind label keeps its
		// defaults.
		mJisuValueLbl.setStringFormat(17921);
		mJisuValueLbl.setLabelType(1);

		mJisuChangeValueLbl.setStringFormat(18945);
		mJisuChangeValueLbl.setLabelType(1);

		mJisuChangeRateLbl.setStringFormat(18947);
		mJisuChangeRateLbl.setLabelType(1);

		mJisuHighLowMark.setScaleType(ImageView.ScaleType.CENTER);
	}

	/**
	 * ELW mode hides the kind label, collapses mJisuAniViewLeft to zero width, left-aligns the
	 * value and widens the mark to 15 scaled units with FIT_CENTER. Otherwise the kind label
	 * returns, the value is right-aligned, setParisSetting restores widths, and the mark is 8
	 * scaled units with CENTER as in init.
	 */
	public void setELW(boolean _isElwTicker) {
		if (_isElwTicker) {
			mJisuKindLbl.setVisibility(View.GONE);
			ViewUtil.setWidthForScreenScale(mJisuAniViewLeft, 0);

			mJisuValueLbl.setGravity(Gravity.LEFT);

			// The cast requires the mark's parent in the layout to be a LinearLayout.
			LinearLayout.LayoutParams markImageLayoutParams = (LinearLayout.LayoutParams) mJisuHighLowMark.getLayoutParams();
			markImageLayoutParams.width = ScreenScale.toScaledX(15);
			mJisuHighLowMark.setLayoutParams(markImageLayoutParams);
			mJisuHighLowMark.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			mJisuKindLbl.setVisibility(View.VISIBLE);
			mJisuValueLbl.setGravity(Gravity.RIGHT);

			setParisSetting();

			LinearLayout.LayoutParams markImageLayoutParams = (LinearLayout.LayoutParams) mJisuHighLowMark.getLayoutParams();
			markImageLayoutParams.width = ScreenScale.toScaledX(8);
			mJisuHighLowMark.setLayoutParams(markImageLayoutParams);
			mJisuHighLowMark.setScaleType(ImageView.ScaleType.CENTER);
		}
	}

	public void setJisuChangeRate(String _jisuChangeValueRate, int _color) {
		mJisuChangeRateLbl.setText(_jisuChangeValueRate);
		mJisuChangeRateLbl.setTextColor(_color);
	}

	public void setJisuChangeValue(String _jisuChangeValue, int _color) {
		mJisuChangeValueLbl.setText(_jisuChangeValue);
		mJisuChangeValueLbl.setTextColor(_color);
	}

	public void setJisuHighLowMarkImag(int _jisuMarkImg, int _color) {

		// A zero resource id clears the mark instead of looking up a drawable.
		if (_jisuMarkImg != 0) {
			// theme drawable resized to the screen scale
			Drawable drawable = ViewUtil.resizeDrawable(App
					.getInstance()
					.getThemeManager()
					.getDrawable(_jisuMarkImg), ScreenScale.getScaleX(),
					ScreenScale.getScaleY());
			mJisuHighLowMark.setImageDrawable(drawable);
		}else{
			mJisuHighLowMark.setImageDrawable(null);
		}
	}

	public void setJisuKindLbl(String _jisuKindLbl, int _color) {
		mJisuKindLbl.setText(_jisuKindLbl);
		mJisuKindLbl.setTextColor(_color);
	}

	/**
	 * Stored so a later isNeedToUpdate with the same text returns false.
	 */
	public void setJisuValue(String _jisuValue, int _color) {
		m_strJisu = _jisuValue;
		mJisuValueLbl.setText(_jisuValue);
		mJisuValueLbl.setTextColor(_color);
	}

	/**
	 * Widths are given in unscaled units and converted by ViewUtil for the screen; the overlay
	 * color is read from the ThemeManager on each call.
	 */
	public void setParisSetting() {
		ThemeManager tm = App.getInstance().getThemeManager();

		ViewUtil.setWidthForScreenScale(mJisuKindLbl, 68.0F);
		ViewUtil.setWidthForScreenScale(mJisuValueLbl, 55.0F);
		ViewUtil.setWidthForScreenScale(mImageGap, 35.0F);
		ViewUtil.setWidthForScreenScale(mJisuChangeValueLbl, 40.0F);
		ViewUtil.setWidthForScreenScale(mJisuChangeRateLbl, 70.0F);
		mJisuChangeRateLbl.setPadding(0, 0, 3, 0);
		ViewUtil.setWidthForScreenScale(mJisuAniViewLeft, 88.0F);
		ViewUtil.setWidthForScreenScale(mJisuAniView, 219.0F);
		mJisuAniView.setBackgroundColor(tm.getColor(Res.color.db_infoview_lst_jisu_update_bg));
	}

	/**
	 * Applies one size to the four labels, scaled per screen; the mark image is left unchanged.
	 */
	public void setTextSize(int _size) {
		ViewUtil.setTextSizeForScreenScale(mJisuKindLbl, _size);
		ViewUtil.setTextSizeForScreenScale(mJisuValueLbl,_size);
		ViewUtil.setTextSizeForScreenScale(mJisuChangeValueLbl, _size);
		ViewUtil.setTextSizeForScreenScale(mJisuChangeRateLbl, _size);
	}

}
