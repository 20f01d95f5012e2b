/*
 * Shows a theme image chosen from a string value, which is either set directly through setText or
 * read from a RealtimeAdapter for mFID. setText treats RES_IMAGE values as image codes. Every
 * other type, including the default NONE_IMAGE, is treated as a sign code with variant 0, and the
 * theme drawable is then scaled by the screen factors.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class LUIImageView extends ImageView{

	public static final int NONE_IMAGE = 0;
	public static final int CHART_IMAGE = 1;
	public static final int RES_IMAGE = 2;

	public int mFID;
	public int mType = NONE_IMAGE;
	
	public LUIImageView(Context context) {
		super(context);
	}
	public LUIImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public LUIImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private void autoReceiveRtNormal(RealtimeAdapter _rtAdt)
	{
		String szValue = _rtAdt.StringForFID(mFID);
		setText(szValue);
	}

	public void OnReceiveRTPacket(RealtimeAdapter _rtAdt)
	{
		autoReceiveRtNormal(_rtAdt);
	}
	
	public int getFID() {
		return mFID;
	}
	public void setFID(int  fID) {
		mFID = fID;
	}
	
	public void setLUIImageType(int _nType){
		mType = _nType;
	}
	
	/**
	 * Unlike LUIImageButton, this does no null or empty check first; the value goes to the parser
	 * as given and setImageDrawable is called every time.
	 */
	public void setText(String _imgPath){
		ThemeManager mThemeMgr = App.getInstance().getThemeManager();
		int nResourceID = 0;
		
		switch(mType){
		case RES_IMAGE:
			nResourceID = ViewUtil.parseImageCode(_imgPath);
			break;
		// CHART_IMAGE has no case of its own and falls to this sign-code path.
		default:
			nResourceID = ViewUtil.getSignImageId(0, ViewUtil.parseSignCode(_imgPath));			
		}	
		
		Drawable mDrawable = ViewUtil.scaleDrawable(mThemeMgr.getDrawable(nResourceID), ScreenScale.getScaleX(), ScreenScale.getScaleY());
		this.setImageDrawable(mDrawable);
	}
}
