/*
 * Shows a full-screen modal popup with a title and a web page, whose single button closes it and
 * asks the connection manager to finish the app. The constructor inflates v_popup_systemalrim and
 * styles the title and button. show must run before the button is pressed, because only show
 * creates the PopupWindow that onClick dismisses.
 */
package kr.co.prilevio.kiwoomherot.lui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

public class SystemAlrimPopup extends RelativeLayout implements android.view.View.OnClickListener
{
	/**
	 * Created anew by each show call and null before the first one.
	 */
	public PopupWindow m_PopupView;
	public LUILabel m_LabelTitle;
	public WebView m_imgWebView;
	public LUIButton m_ExitBtn;
	
	public SystemAlrimPopup(Context context)
	{
		super(context);
		LayoutInflater l_mInflater = (LayoutInflater) context.getSystemService(const_.S5(12263));
		l_mInflater.inflate(R.layout.v_popup_systemalrim, this);
		initUI();
	}
	
	private void initUI()
	{
		m_LabelTitle = (LUILabel)findViewById(R.id.SystemPopup_TitleLabel);
		m_LabelTitle.setTextColor(Color.WHITE);
		m_LabelTitle.setGravity(Gravity.CENTER);
		m_LabelTitle.setTextSize(15);
				
		m_imgWebView = (WebView)findViewById(R.id.SystemPopup_service_info_webview);
		
		m_ExitBtn = (LUIButton)findViewById(R.id.SystemPopup_SinchungBTN);
		m_ExitBtn.setTextColor(Color.WHITE);
		m_ExitBtn.setTextSize(15);
		m_ExitBtn.setText(const_.S5(12264));
		m_ExitBtn.setOnClickListener(this);
		
	}


	@Override
	public void onClick(View v)
	{
		// Only the exit button is handled, and the popup is dismissed before the app finish is
		// requested.
		if (v.equals(m_ExitBtn))
		{
			m_PopupView.dismiss();
			App.getInstance().getMainStartActivity().getConnectionManager().doAppFinish();
		}
	}

	public void show(String _title,String _url)
	{
		m_LabelTitle.setText(_title);
		m_imgWebView.loadUrl(_url);
		
		// MATCH_PARENT size with focusable set to true makes the window cover the screen and take
		// input. It is anchored top-center on the main start activity's decor view.
		m_PopupView = new PopupWindow(this,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,true);
		m_PopupView.setContentView(this);
		m_PopupView.showAtLocation(
				App.getInstance().getMainStartActivity().getWindow().getDecorView()
				, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
