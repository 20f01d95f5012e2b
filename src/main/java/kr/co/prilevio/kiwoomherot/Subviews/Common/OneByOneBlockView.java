/*
 * Builds a placeholder block that shows one centred message: two fixed strings placed around a
 * sub-view name. The one- and two-argument constructors use the string from const_.S4(10286) as
 * that name.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;

import unnamed.ScreenScale;
import unnamed.ViewUtil;
import unnamed.DrawableFactory;

public class OneByOneBlockView extends LinearLayout {
	
	public OneByOneBlockView(Context context) {
		super(context);
		init(context);
	}
	
	public OneByOneBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public OneByOneBlockView(Context context, String subViewName) {
		super(context);
		init(context, subViewName);
	}
	
	private void init(Context context) {
		init(context, const_.S4(10286));
	}
	
	private void init(Context context, String subViewName) {
		// The block fills its parent, and topMargin pushes it down by the child-frame title height
		// so a title bar above it stays visible.
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		((FrameLayout.LayoutParams)getLayoutParams()).topMargin = TTSUIViewSize.CHILDFRAME_TITLE_HEIGHT;
		setGravity(Gravity.CENTER);

		float[] freamRadii = {7.0f,7.0f, 7.0f,7.0f, 7.0f,7.0f, 7.0f,7.0f};
		setBackgroundDrawable(DrawableFactory.createRoundRectDrawable(freamRadii, 0x51000000));

		// setOnClickListener(null) still makes the view clickable, so taps on the block are
		// consumed and never reach the views behind it.
		setOnClickListener(null);
		
		TextView textView = new TextView(context);
		// addView gives the TextView default LinearLayout params, so the next two casts to
		// LayoutParams (LinearLayout.LayoutParams here) succeed.
		addView(textView);
		((LayoutParams)textView.getLayoutParams()).width = ScreenScale.toScaledX(240);
		((LayoutParams)textView.getLayoutParams()).height = ScreenScale.toScaledY(110);
		int padding = ScreenScale.toScaledX(10);
		textView.setPadding(padding, 0, padding, 0);
		textView.setBackgroundDrawable(DrawableFactory.createDrawable(1));
		textView.setGravity(Gravity.CENTER);
		ViewUtil.setTextSizeScaled(textView, 17);
		textView.setTextColor(getResources().getColor(R.color.white));

		textView.setText(const_.S4(10287) + subViewName + const_.S4(10288));
	}
}
