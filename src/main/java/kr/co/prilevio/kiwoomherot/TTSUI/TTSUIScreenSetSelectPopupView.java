/*
 * Popup that lets the user pick one of three screen sets through radio buttons. On construction it
 * inflates its layout and styles it, then labels the first getCntScreenSet buttons with titles
 * from the global screen set manager and checks the manager's current index. A tap selects that
 * button, disables all of them and calls closeScreenSet(true) on the handler. For that reason
 * setHandler must be given a TTSUIScreenSubView_Edit before any tap.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.R;

import unnamed.ColorUtil;
import unnamed.ViewUtil;
import unnamed.StateDrawableFactory;

public class TTSUIScreenSetSelectPopupView extends TTSUIFrameLayout implements View.OnClickListener {
	
	public RadioButton[] m_pBtnScreenSet;
	public Object m_pHandler;
	
	/**
	 * Number of buttons that are labelled and wired in loadSubviews; dealloc and onClick loop only
	 * over these.
	 */
	public int m_nCount;			//현재 설정된(Tab에 표시되는) ScreenSet 개수
	public int m_nCurSel;
	public ArrayList<Object> mRadioBtnArray;		// RadioButton 라디오 버튼 배열
	
	
	public TTSUIScreenSetSelectPopupView(int x, int y, int width, int height) {
		super(x, y, width, height);
		loadSubviews();
	}

	public TTSUIScreenSetSelectPopupView(CGRect rcFrame) {
		super(rcFrame);
		loadSubviews();
	}

	/**
	 * Checks only the button at m_nCurSel, so with -1 every button is left unchecked.
	 */
	private void initRadioBtn(){
		// 라디오 버튼 초기화
		
		for(int i = 0 ; i < mRadioBtnArray.size(); i++){
			if(m_nCurSel == i){
				((RadioButton)mRadioBtnArray.get(i)).setChecked(true);
			}else{
				((RadioButton)mRadioBtnArray.get(i)).setChecked(false);
			}
		}
	}
	
	private void loadSubviews(){
		
		// The system service name comes from an encoded constant; the result is used as a
		// LayoutInflater.
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(11773));
		View local = inflater.inflate(R.layout.screensubview_vsedit_screenset_popup, this);
		
		int i = 0;
		
		//배경 설정
		setBackgroundResource(R.drawable.preset_select_bg);
		
		//제목 스타일 설정(TextView)
		TextView pTitle = (TextView)local.findViewById(R.id.tts_screenSetPopupTitle);
		ViewUtil.setBounds(pTitle, 14, 0, 120, 45);
		ViewUtil.setTextSize(pTitle, 24);
		pTitle.setTextColor(0xFF3D3D69);
		
		//제목 라인 설정
		View pTitleLine = (View)local.findViewById(R.id.tts_screenSetPopupTitleLine);
		ViewUtil.setHeight(pTitleLine, 3);
		ViewUtil.setMargins(pTitleLine, 3, 3, 45, 0);
		pTitleLine.setBackgroundResource(R.drawable.common_line_title);
		
		//탭(테두리)스타일 설정(LinearLayout)
		LinearLayout pTab = (LinearLayout)local.findViewById(R.id.tts_screenSetPopupTab);
		ViewUtil.setMargins(pTab, 10, 10, 68, 20);
		
		//탭버튼 설정(RadioButton)
		m_pBtnScreenSet = new RadioButton[3];
		m_pBtnScreenSet[0] = (RadioButton)local.findViewById(R.id.tts_screenSetPopupTabBtn0);
		m_pBtnScreenSet[1] = (RadioButton)local.findViewById(R.id.tts_screenSetPopupTabBtn1);
		m_pBtnScreenSet[2] = (RadioButton)local.findViewById(R.id.tts_screenSetPopupTabBtn2);
		
		
		for (i=0; i<m_pBtnScreenSet.length; i++) {
		
			m_pBtnScreenSet[i].setBackgroundDrawable(StateDrawableFactory.createSelector( 25 ));
			m_pBtnScreenSet[i].setTextColor(ColorUtil.getTextColor( 11 ));
			ViewUtil.setTextSize(m_pBtnScreenSet[i], 16);	
		}
		
		mRadioBtnArray = new ArrayList<Object>();
		mRadioBtnArray.add(m_pBtnScreenSet[0]);
		mRadioBtnArray.add(m_pBtnScreenSet[1]);
		mRadioBtnArray.add(m_pBtnScreenSet[2]);
		
		m_nCount = TTSUIViewInfo.getCntScreenSet();
		m_nCurSel = TTSUIGlobal.GetInstance().g_screenSetManager.GetCurScreenSetIndex();
		
		// Buttons past m_nCount keep their layout defaults and get no listener or id.
		for( i=0; i<m_nCount; ++i ) {
			
			String strTitle = TTSUIGlobal.GetInstance().g_screenSetManager.GetScreenSetTitle(i);
			
			if( mRadioBtnArray.get(i) != null ){
				((RadioButton)mRadioBtnArray.get(i)).setText(strTitle);						
				((RadioButton)mRadioBtnArray.get(i)).setOnClickListener(this);
				((RadioButton)mRadioBtnArray.get(i)).setId(100+i);
			}
		}
		
		initRadioBtn();
		
	}
	
	@Override
	public void dealloc(){
		
		int i = 0;
		
		if( m_pBtnScreenSet != null ){
			
			// Only the wired buttons are detached from their parent before the arrays are dropped.
			for ( i=0; i<m_nCount; ++i )
			{
				ViewGroup pParent = (ViewGroup)m_pBtnScreenSet[i].getParent();
				if( pParent != null ){
					pParent.removeView(m_pBtnScreenSet[i]);
				}
				m_pBtnScreenSet[i] = null;
			}
			
			m_pBtnScreenSet = null;
		}
		
		if( mRadioBtnArray != null ){
			mRadioBtnArray.clear();
			mRadioBtnArray = null;
		}
		
		super.dealloc();
	}
	
	public int getCurScreenSet(){
		return m_nCurSel;
	}
	
	@Override
	public void initWithContext( Context context, CGRect rcFrame )
	{
		super.initWithContext(context, rcFrame);
		// Resets the selection to none and clears the handler.
		m_nCurSel = -1;
		m_pHandler = null;
	}
	
	@Override
	public void onClick(View v) {
		// PreSelect Popup RadioButton Click Event 처리
		int nSel = (v.getId() - 100);
		if(m_pBtnScreenSet[nSel].isEnabled() == false)
			return;
		
		if (m_nCurSel != nSel){
			setCurScreenSet(nSel);
		}
		
		// Disables the buttons before closing so that taps arriving during the close are ignored.
		for (int i=0; i<m_nCount; ++i){
			m_pBtnScreenSet[i].setEnabled(false);
		}
			
		((TTSUIScreenSubView_Edit)m_pHandler).closeScreenSet(true);
	}
	
	public void setCurScreenSet( int nSel ){
		// Out-of-range indexes are ignored and m_nCurSel keeps its old value.
		if (nSel >= 0 && nSel < m_nCount){
			for (int i=0; i<m_nCount; ++i){
				if (i == nSel)
					m_pBtnScreenSet[i].setChecked(true);
				else
					m_pBtnScreenSet[i].setChecked(false);
			}
			m_nCurSel = nSel;
		}
	}
	
	/* CallBack */
	public void setHandler( Object pHandler ){
		m_pHandler = pHandler;
	}
			
}
