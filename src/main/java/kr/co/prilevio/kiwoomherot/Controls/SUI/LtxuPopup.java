/*
 * Builds a login-information popup and shows it as a long toast pinned to the top-left corner. The
 * constructor keeps the start activity's parent when there is one. showPopup inflates the layout
 * and fills it with a masked user id and the media and time strings passed in. It then applies
 * fixed sizes, colors and backgrounds, scaling the padding through ScreenScale.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class LtxuPopup {
	
	public Context mContext;
	/** 중간 textview width */  
	private static final int TYPE_WHO =  300; 
	/** 유입경로 , 시간 textview height */
	private static final int TYPE_MEDIA =  25;
	/** 유입경로 , 시간 text 색상   */
	private static final int TYPE_MEDIA_TCOLOR =  0xFFC2C2CD;
	/** 유입경로,접속, 시간,접속 textview width */
	private static final int TYPE_MEDIA_WIDTH =  67;
	/** paddingl(18), paddingt(18) paddingr(21) paddingb(22) */
	private static final  int[] TYPE_PADDING =  { 18, 18, 21 , 22};
	/** 접속유입 경로 연속 크기  */
	private static final int TYPE_MEDIA_SIZE =  11;
	/** 중간 textview 바탕 이미지 */
	private static final int TYPE_WHO_RES = R.drawable.common_textfield_bg_gray;
	/**
	 * Text size and color of the masked-id view.
	 */
	private static final int TYPE_WHO_SIZE = 11;
	private static final int TYPE_WHO_TCOLOR = 0xFF454545; 
	/** 중간 textview padding */
	private static final int[] TYPE_PADDING_WHO =  { 5, 0, 0, 0 };
	private static final int TYPE_LTX_BG_RESOUCE = R.drawable.common_popup_bg_toast_ok;

	/**
	 * 로그인 popup 
	 * @param _context
	 */
	public LtxuPopup(MainStartActivity _context) {
		mContext = _context;
		// Inside an activity group the parent is used for inflating and for the toast; otherwise
		// the start activity itself is used.
		Activity act = _context.getParent();
		if (act != null){
			mContext = act;
			}else {
				mContext = _context;
			}
	}	
	private void setFinalize() {
		mContext = null; 
	}
	/**
	 * Finalization drops the context reference before the superclass runs.
	 */
	@Override
	public void finalize() throws Throwable {
		setFinalize();
		super.finalize();
	}

	/**
	 * 접속 정보 Popup
	 * @param _data
	 */
	public void showPopup(Object _data) {
		View v = ((LayoutInflater) mContext.getSystemService(const_.S3(8916))).inflate( R.layout.common_ltxupopup, null);
		LinearLayout ltxUserInfoline = (LinearLayout) v.findViewById(R.id.ll_common_ltxpopup);
		TextView middletextView =(TextView) v.findViewById(R.id.common_popup_who_tv);
		TextView top_media_text =(TextView) v.findViewById(R.id.common_ltxpopup_media);
		TextView top_time_text  =(TextView) v.findViewById(R.id.common_ltxpopup_time);
		TextView top_media_ls  =(TextView) v.findViewById(R.id.common_ltxpopup_media_connect);
		TextView top_time_ls  =(TextView) v.findViewById(R.id.common_ltxpopup_time_connect); 
		 
		// Every character after the first becomes '*', e.g. "trader" shows as "t*****"; ids of
		// length 0 or 1 pass through unchanged. A fixed suffix from const_.S3 is appended.
		String userId  =  App.getInstance().getUserInfo().userId;
		StringBuilder userIdBuilder = new StringBuilder(userId);
		 
		// 첫 글자만 남기고 마스킹
		for (int i = 1; i < userIdBuilder.length(); i++) { 
			userIdBuilder.setCharAt(i, '*');
		} 
		middletextView.setText( userIdBuilder.toString() + const_.S3(8917)); 
		
		// _data must be a String[] of at least three entries; entry 1 fills the media view and
		// entry 2 the time view, and entry 0 is not read here.
		String[] utftemp = (String[]) _data; 
		top_media_text.setText(utftemp[1]);
		top_time_text.setText(utftemp[2]);
		
		Drawable bgImg = mContext.getResources().getDrawable( TYPE_LTX_BG_RESOUCE);
		Drawable middletBgImg =  mContext.getResources().getDrawable( TYPE_WHO_RES); 
		ltxUserInfoline.setBackgroundDrawable(bgImg);
		// Outer padding is scaled per axis, with left and right by X and top and bottom by Y; the
		// masked-id view scales only its left padding, the rest being zero.
		ltxUserInfoline.setPadding(ScreenScale.toScaledX(TYPE_PADDING[0]),
				ScreenScale.toScaledY(TYPE_PADDING[1]),
				ScreenScale.toScaledX(TYPE_PADDING[2]),
				ScreenScale.toScaledY(TYPE_PADDING[3]));  
		middletextView.setBackgroundDrawable(middletBgImg);
		middletextView.setPadding(ScreenScale.toScaledX(TYPE_PADDING_WHO[0]),
				 TYPE_PADDING_WHO[1],
				 TYPE_PADDING_WHO[2],
				 TYPE_PADDING_WHO[3]
				);
		middletextView.setTextColor(TYPE_WHO_TCOLOR);
		ViewUtil.setTextSize(middletextView, TYPE_WHO_SIZE); 
		// The two value text views get only a height and keep their width from the layout, while
		// the label views get the fixed TYPE_MEDIA_WIDTH.
		ViewUtil.setWidth(middletextView, TYPE_WHO	);
		ViewUtil.setHeight(middletextView, TYPE_MEDIA);
		top_media_ls.setTextColor(TYPE_MEDIA_TCOLOR);
		ViewUtil.setTextSize(top_media_ls, TYPE_MEDIA_SIZE); 
		ViewUtil.setWidth(top_media_ls, TYPE_MEDIA_WIDTH	);
		ViewUtil.setHeight(top_media_ls, TYPE_MEDIA);
		top_media_text.setTextColor(Color.WHITE);	 
		ViewUtil.setTextSize(top_media_text, TYPE_MEDIA_SIZE); 
		ViewUtil.setHeight(top_media_text, TYPE_MEDIA);
		top_time_ls.setTextColor(TYPE_MEDIA_TCOLOR);
		ViewUtil.setTextSize(top_time_ls, TYPE_MEDIA_SIZE); 
		ViewUtil.setWidth(top_time_ls,  TYPE_MEDIA_WIDTH);
    	ViewUtil.setHeight(top_time_ls, TYPE_MEDIA);
		top_time_text.setTextColor(Color.WHITE);	 
		ViewUtil.setTextSize(top_time_text, TYPE_MEDIA_SIZE); 
		ViewUtil.setHeight(top_time_text, TYPE_MEDIA);

		// A toast with a custom view takes no input and closes by itself after the long duration.
		Toast toast = new Toast(mContext);  
		toast.setGravity(Gravity.TOP|Gravity.LEFT, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(v);
		toast.show(); 
	}
	
}
