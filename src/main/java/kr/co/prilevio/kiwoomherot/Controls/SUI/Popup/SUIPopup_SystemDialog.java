/*
 * Shows a modal Android alert with a title, a message and up to three buttons, and passes each
 * button press to a delegate. Call initWithTitle first. It loads the text and the button handlers
 * into a builder. Then setDelegate, setView or setCancelable may adjust that builder, and show
 * builds and displays the dialog. Button 1 is the positive button, button 2 the neutral one and
 * button 3 the negative one.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI.Popup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import kr.co.prilevio.kiwoomherot.proto.App;

public class SUIPopup_SystemDialog
{
	public interface SUISystemDialogDelegate {
		public void dialogBtn1();
		public void dialogBtn2();
		public void dialogBtn3();
	}

	public String m_title;
	public String m_body;
	public String m_btn1;
	public String m_btn2;
	public String m_btn3;
	public SUISystemDialogDelegate 	m_delegate;
	public AlertDialog.Builder	m_alert = null;
	
	/**
	 * Reuses the builder that the main start activity supplies; initWithTitle creates its own
	 * builder only when this one is null.
	 */
	public SUIPopup_SystemDialog()
	{
		m_delegate = null;
		m_alert = App.getInstance().getMainStartActivity().getSystemAlertDialig();
	}
	
	private void setFinalize()
	{
		m_title = null;
		m_body = null;
		m_btn1 = null;
		m_btn2 = null;
		m_btn3 = null;
		m_alert = null;
		m_delegate = null;
	}
	@Override
	public void finalize() throws Throwable {
		setFinalize();
		
		super.finalize();
	}

	public void	initWithTitle( String sTitle, String sBody, String sBtn1, String sBtn2, String sBtn3 )
	{
		m_title = null;
		m_body = null;
		m_btn1 = null;
		m_btn2 = null;
		m_btn3 = null;
		
		m_title = sTitle;
		m_body = sBody;
		
		m_btn1 = sBtn1;
		m_btn2 = sBtn2;
		m_btn3 = sBtn3;
		
		if( m_alert == null )
		{
			m_alert = new AlertDialog.Builder( App.getInstance().getMainStartActivity() );
		}
		
		m_alert.setTitle( m_title );
		m_alert.setMessage( m_body );
		m_alert.setCancelable(false);
		// The builder may be shared and reused, so any custom view and all three buttons from an
		// earlier call are cleared before the new ones are set. A null label leaves that button
		// out.
		m_alert.setView(null);
		m_alert.setPositiveButton( null, null );
		m_alert.setNeutralButton( null, null );
		m_alert.setNegativeButton( null, null );
		
		if( m_btn1 != null )
		{
			m_alert.setPositiveButton( m_btn1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// 확인시 처리 로직
					popupDismissed( dialog );
					// The delegate is read at click time, so setDelegate still works when called
					// after initWithTitle. The dialog is dismissed before the delegate runs.
					if( m_delegate != null )
					{
						m_delegate.dialogBtn1();
					}
				}
			});
		}
		if( m_btn2 != null )
		{
			m_alert.setNeutralButton(m_btn2, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					popupDismissed( dialog );
					if( m_delegate != null )
					{
						m_delegate.dialogBtn2();
					}
				}
			});
		}
		if( m_btn3 != null )
		{
			m_alert.setNegativeButton(m_btn3, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// 취소시 처리 로직
					popupDismissed( dialog );
					if( m_delegate != null )
					{
						m_delegate.dialogBtn3();
					}
				}
			});
		}
	}
	
	public void popupDismissed( DialogInterface dlg )
	{
		dlg.dismiss();
	}
	/**
	 * setCancelable, setView and show all need m_alert to be non-null. That holds after
	 * construction or initWithTitle, but not after finalize clears it.
	 */
	public void setCancelable( boolean bCancel )
	{
		m_alert.setCancelable(bCancel);
	}
	public void setDelegate( SUISystemDialogDelegate dgt )
	{
		m_delegate = dgt;
	}
	
	public void	setView( View v )
	{
		m_alert.setView(v);
	}
	
	public void show()
	{
		m_alert.show();
	}
}
