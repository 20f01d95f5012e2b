/*
 * Displays a sign indicator image driven by a realtime field value. OnReceiveRTPacket reads the
 * string for mFID from the adapter and hands it to setText, which picks a drawable according to
 * mType. setFID and setLUIImageType must therefore be configured before packets arrive.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapterReceiver;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class LUIImageButton extends ImageView implements RealtimeAdapterReceiver{

	public static final int IMAGE_NONE = 0;
	public static final int IMAGE_UPDOWN_ARROW = 1;
	public static final int IMAGE_UPDOWN_ELW_ARROW = 2;
	public static final int IMAGE_UPDOWN_ARROW_POPUP = 3;
	
	/**
	 * Defaults to 0 until setFID is called.
	 */
	public int mFID;
	public int mType = IMAGE_NONE;
	public LUIImageButton(Context context) {
		super(context);
		setBackgroundResource(R.color.translate);
	}
	public LUIImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.color.translate);
	}
	public LUIImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundResource(R.color.translate);
	}
	
	private void autoReceiveRtNormal(RealtimeAdapter rtAdt)
	{
		String value = rtAdt.StringForFID(mFID);
		setText(value);
	}

	public void OnReceiveRTPacket(RealtimeAdapter rtAdt)
	{
		autoReceiveRtNormal(rtAdt);
	}
	
	public int getFID() {
		return mFID;
	}
	public void setFID(int nFid) {
		mFID = nFid;
	}
	public void setLUIImageType(int _type){
		mType = _type;
	}
	
	public void setText(String nSingBit){
		// A null, empty or const_.S3(8786) value sets resource id 0, which leaves the view with no
		// image, and skips the type switch.
		if(nSingBit == null || "".equals(nSingBit) || nSingBit.equals(const_.S3(8786))){
			this.setImageResource(IMAGE_NONE);
			return;
		}
		
		ThemeManager mThemeMgr = App.getInstance().getThemeManager();
		int nResourceID = 0;
		
		// IMAGE_NONE, or any unlisted type, matches no case, so the previous image stays for a
		// non-empty value.
		switch(mType){
			case IMAGE_UPDOWN_ARROW:
				// Both arrow cases share the path of a theme drawable scaled by the screen
				// factors; they differ only in the first argument to getSignImageId, 0 here and 1
				// for the popup variant.
				nResourceID = ViewUtil.getSignImageId(0, ViewUtil.parseSignCode(nSingBit));
				this.setImageDrawable(ViewUtil.scaleDrawable(mThemeMgr.getDrawable(nResourceID), ScreenScale.getScaleX(), ScreenScale.getScaleY()));
				break;				
			case IMAGE_UPDOWN_ARROW_POPUP:	
				nResourceID = ViewUtil.getSignImageId(1, ViewUtil.parseSignCode(nSingBit));
				this.setImageDrawable(ViewUtil.scaleDrawable(mThemeMgr.getDrawable(nResourceID), ScreenScale.getScaleX(), ScreenScale.getScaleY()));
				break;
			case IMAGE_UPDOWN_ELW_ARROW:
				// The ELW case converts the value through parseImageCode and getElwArrowImage and
				// sets a plain resource, bypassing the theme manager and screen scaling.
				nResourceID = ViewUtil.parseImageCode(nSingBit);
				nResourceID = ViewUtil.getElwArrowImage(nResourceID);
				this.setImageResource(nResourceID);
				break;
		}
	}
}
