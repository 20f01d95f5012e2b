/*
 * Wraps a custom dialog with one, two or three buttons, which the constructor builds through its
 * Builder. A button click first reports its index to the press listener. dismissDialog(int) then
 * reports the same index to the dismiss listener, clears m_bIsShow and closes the dialog. Both
 * listeners are optional, and their boolean results are not read.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class LUINotiPopup {

	/**
	 * Button indexes given to the listeners, counted from the first label: 0, 1, 2.
	 */
	public static final int DIALOG_BTN_1 = 0;
	public static final int DIALOG_BTN_2 = 1;
	public static final int DIALOG_BTN_3 = 2;
	
	/**
	 * Title strings callers can pass as the title argument.
	 */
	public static final String TITLE_TYPE_NOTI = "알림";
	public static final String TITLE_TYPE_NOTI2 = "유의사항";
	public static final String TITLE_TYPE_INFO = "안내";
	public static final String TITLE_TYPE_ERROR = "에러";
	
	/**
	 * Kept so addContentView can create a new dialog from the same builder.
	 */
	public LUICustomDialog.Builder mBuilder;
	public LUICustomDialog mDialog;
	
	public OnDismissListener mDismissListener;
	public OnPressButtonListener mPressButtonListener;

	public int tag1;
	public int tag2;
	
	/**
	 * Set by showDialog and cleared by both dismissDialog methods; isShow returns it.
	 */
	public boolean m_bIsShow;
	
	public LUINotiPopup(Context context, String _title, String _msg, String _btnStr1) {
		
		mBuilder = new LUICustomDialog.Builder(context);
		mBuilder.setTitle(_title)
			    .setMessage(_msg)
			    .setPositiveButton(_btnStr1, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(mPressButtonListener != null){
							mPressButtonListener.onPressButton(DIALOG_BTN_1);
						}
						// The press listener runs before the dismiss listener and before the
						// dialog closes.
						dismissDialog(DIALOG_BTN_1);
					}
				});
		
		mDialog = mBuilder.create();
	}
	
	public LUINotiPopup(Context context, String _title, String _msg, String _btnStr1, String _btnStr2) {
		mBuilder = new LUICustomDialog.Builder(context);
		mBuilder.setTitle(_title)
			    .setMessage(_msg)
			    .setPositiveButton(_btnStr1, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(mPressButtonListener != null){
							mPressButtonListener.onPressButton(DIALOG_BTN_1);
						}
						dismissDialog(DIALOG_BTN_1);
					}
				})
				.setNegativeButton(_btnStr2, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(mPressButtonListener != null){
							mPressButtonListener.onPressButton(DIALOG_BTN_2);
						}
						dismissDialog(DIALOG_BTN_2);
					}
				});
		
		mDialog = mBuilder.create();
	}
	
	public LUINotiPopup(Context context, String _title, String _msg, String _btnStr1, String _btnStr2, String _btnStr3) {
		mBuilder = new LUICustomDialog.Builder(context);
		mBuilder.setTitle(_title)
			    .setMessage(_msg)
			    .setPositiveButton(_btnStr1, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(mPressButtonListener != null){
							mPressButtonListener.onPressButton(DIALOG_BTN_1);
						}
						dismissDialog(DIALOG_BTN_1);
					}
				})
				.setNeturalButton(_btnStr2, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(mPressButtonListener != null){
							mPressButtonListener.onPressButton(DIALOG_BTN_2);
						}
						dismissDialog(DIALOG_BTN_2);
					}
				})
				.setNegativeButton(_btnStr3, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(mPressButtonListener != null){
							mPressButtonListener.onPressButton(DIALOG_BTN_3);
						}
						dismissDialog(DIALOG_BTN_3);
					}
				});
		
		mDialog = mBuilder.create();
	}
	
	/**
	 * Replaces mDialog with a new instance from the builder, so a disableBackKey made earlier
	 * applies only to the old instance; call disableBackKey after this.
	 */
	public void addContentView(View v){
		mBuilder.setContentView(v);
		mDialog = mBuilder.create();
	}
	
	/**
	 * Acts on the current mDialog instance only.
	 */
	public void disableBackKey(){
		mDialog.setCancelable(false);
	}
	
	public boolean isShow() {
		return m_bIsShow;
	}

	public void showDialog() {
		m_bIsShow = true;
		mDialog.show();
	}	
	
	/**
	 * Closes without calling the dismiss listener, unlike the button path.
	 */
	public void dismissDialog() {
		m_bIsShow = false;
		mDialog.dismiss();
	}
	
	/**
	 * Notifies the dismiss listener with the button index before clearing the flag and closing.
	 */
	public void dismissDialog(int _key) {
		if(mDismissListener != null){
			mDismissListener.onDismissPopup(this, _key);
		}
		m_bIsShow = false;
		mDialog.dismiss();
	}

	public void setOnDismissListener(OnDismissListener onListener)
	{
		mDismissListener = onListener;
	}
	
	public interface OnDismissListener
	{
		boolean onDismissPopup(LUINotiPopup pDialog, int dialogButtonFlag);
	}
	
	public void setOnPressButtonListener(OnPressButtonListener onListener)
	{
		mPressButtonListener = onListener;
	}
	
	public interface OnPressButtonListener
	{
		boolean onPressButton(int which);
	}
	
	
}
