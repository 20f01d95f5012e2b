/*
 * Builds a full-screen panel with a translucent black backdrop, a title and a close button, and
 * attaches itself to the main activity's frame during construction. The view never removes itself:
 * the close button only passes this view to the listener supplied by the caller.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting.SettingBaseView;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class CertView extends LinearLayout implements View.OnClickListener {
    /**
     * May be null; then the close button does nothing.
     */
    public SettingBaseView.OnViewCloseListener m_viewCloseListener = null;
	    
    public CertView(Context context, SettingBaseView.OnViewCloseListener viewCloseListener) {
    	super(context);

    	m_viewCloseListener = viewCloseListener;
    	init();
    }
    
    private void init(){
		// Added to the main frame, filling it, before inflation, so constructing a CertView is
		// enough to show it.
		App.getInstance().getMainStartActivity().getMainFrame().addView(this, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(const_.S4(9034));
		View view = mInflater.inflate(R.layout.screensubview_common_certview,this, true);
		
		// A null listener still makes this layout clickable, so touches on the backdrop stop here
		// instead of reaching the screen below.
		this.setOnClickListener(null);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setPadding(	TTSUIViewSize.VS_POS_X,
							TTSUIViewSize.VS_MARGIN_TOP,
							TTSUIViewSize.VS_MARGIN_RIGHT,
							TTSUIViewSize.VS_MARGIN_BOTTOM);
		
		this.setBackgroundColor(0x40000000);	

	    TextView title = (TextView)view.findViewById(R.id.title);
	    title.setPadding(ScreenScale.toScaledX(20), 0, 0, 0);
	    title.setBackgroundResource(R.drawable.notice_title);
	    title.setTextColor(0xffffffff);
	    ViewUtil.setTextSize(title, 24);
	    title.setText(const_.S4(9035));

	    View okButton = view.findViewById(R.id.closeBtn);
	    okButton.setBackgroundResource(R.drawable.shared_notice_close);
	    okButton.setOnClickListener(this);
    }
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closeBtn:
			if (m_viewCloseListener != null) {
				m_viewCloseListener.viewClose(this);
			}
			break;
		}
	}
}
