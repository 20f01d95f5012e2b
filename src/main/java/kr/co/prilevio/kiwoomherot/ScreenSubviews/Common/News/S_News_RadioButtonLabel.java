/*
 * A plain Button subclass used for each row of the news radio list, with its three constructors
 * passing straight to Button.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.News;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class S_News_RadioButtonLabel extends Button {

	public S_News_RadioButtonLabel(Context context) {
		super(context);
		
	}
	
	public S_News_RadioButtonLabel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
	}
	
	public S_News_RadioButtonLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
}
