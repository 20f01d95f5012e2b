/*
 * A label whose text follows realtime data: each realtime packet replaces its text with the
 * packet's value for the label's fid. It can also paint a bitmap resource underneath its own
 * drawing. mergeId holds that resource ID, with -1 meaning no bitmap; setImage sets it and draw
 * reads it on every pass.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapterReceiver;
import kr.co.prilevio.kiwoomherot.R;

public class SUILabel extends LLUILabel implements RealtimeAdapterReceiver {

	/**
	 * LUILabel's type set define
	 */
	//파라메터 타입
	public static final int LUILABEL_TYPE_DEFAULT			= 0;
	public static final int LUILABEL_TYPE_COLOR_CN			= 1;
	public static final int LUILABEL_TYPE_COLOR_NC			= 2;
	public static final int LUILABEL_TYPE_COLOR_CC			= 3;
	public static final int LUILABEL_TYPE_COLOR_CC2			= 4;
	public static final int LUILABEL_TYPE_COLOR_CC2_LIGHT	= 6;
	public static final int CUSTOM							= -1;
	public static final int ETC								= 9;

	/**
	 * Bitmap resource ID drawn before the label's own content; both constructors set it to -1,
	 * which turns the bitmap off.
	 */
	public int mergeId;
	
	public SUILabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDefault();
	}
	
	public SUILabel(Context context){
		super(context);
		setDefault();
	}
	
	private void setDefault()
	{
		mergeId = -1;
	}

	/**
	 * Each packet overwrites the whole text rather than appending to it.
	 */
	public void OnReceiveRTPacket(RealtimeAdapter rtAdt) {
		
		autoReceiveRtNormal(rtAdt); 
	}

	private void autoReceiveRtNormal(RealtimeAdapter rtAdt) {
		
		
		// The text becomes whatever the adapter returns for the inherited fid.
		setText(rtAdt.StringForFID(fid));
	}

	
	
	public void setImage(int _mergeImgID)
	{
		mergeId= _mergeImgID;
	}

	@Override
	public void setType(String type) {
		super.setType(type);
		
		// After the parent applies the type string, a label whose color type is ETC gets the
		// LABEL_BASE color instead.
		if(this.getColorType() == ETC){
			setTextColor(getResources().getColor(R.color.LABEL_BASE));
		}
	}
	@Override
	public void draw(Canvas canvas) {
		// The bitmap is drawn at the top-left with an identity matrix before super.draw, so the
		// label's text lands on top of it.
		if(mergeId != -1){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), mergeId), new Matrix(), null);
			canvas.save();
		}
			
		super.draw(canvas);
	}
	
	
	
	

}
