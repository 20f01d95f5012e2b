/*
 * Shows a modal panel of eleven check boxes that mirror the global SettingsStore's tujaja
 * selection strings. It follows the same sequence as the jisu selector: inflate and style, attach
 * this object as listener on every box, copy the stored strings, then check the boxes whose string
 * matches a marker. onCheckedChanged keeps between one and six boxes checked and disables the
 * unchecked ones while six are checked. Save rewrites the strings from the box states, passes all
 * eleven to the store and saves the config with 13; save and cancel both hide the panel.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIFrameLayout;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;
import unnamed.SettingsStore;
import unnamed.StateDrawableFactory;

public class AppSettingSelectTujaja extends TTSUIFrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	
	/**
	 * Stored selection strings, index-aligned with m_checkBox and with the argument order of
	 * setTujajaSelections.
	 */
	public String[] m_AppSettingSelectTuja;
	public View m_vBackground;
	public CheckBox[] m_checkBox;
	
	public AppSettingSelectTujaja(int offsetX, int offsetY, int width, int height) {
		super(offsetX, offsetY, width, height);	
		init();
	}
	
    public AppSettingSelectTujaja(Context context) {
    	super(context);
    	init();
    }
    
    public AppSettingSelectTujaja(CGRect rcFrame) {
    	super(rcFrame);
    	init();
    }
	
	/**
	 * Listeners must be attached in viewInitialize before initSelectTujaja, so the stored checked
	 * states are applied through the six-box limit.
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(9030));
		View view = inflater.inflate(R.layout.screensubview_common_appsetting_selecttujaja, this);

		viewInitialize(view);
		getLoadData();
		initSelectTujaja();
	}
	private void viewInitialize(View view) {
		
		LUILabel settingDangilLabel = (LUILabel)findViewById(R.id.settingDangilLabel);
	    settingDangilLabel.setTextColor(0xff3d3d69);
	    ViewUtil.setTextSize(settingDangilLabel, 18);
	    ViewUtil.setMargins(settingDangilLabel, 15, 0, 10, 0);
	    ViewUtil.setHeight(settingDangilLabel, 30);

	    LUILabel settingJongryuLabel = (LUILabel)findViewById(R.id.settingJongryuLabel);
	    settingJongryuLabel.setTextColor(0xff3d3d69);
	    ViewUtil.setTextSize(settingJongryuLabel, 15);
	    ViewUtil.setMargins(settingJongryuLabel, 15, 0, 5, 0);
	    ViewUtil.setHeight(settingJongryuLabel, 30);
	    
	    View line = (View)view.findViewById(R.id.appsettingselecttujaja_header_line);
		line.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));
		ViewUtil.setHeight(line, 3);
		ViewUtil.setMargins(line, 10, 10, 0, 0); 
    
	    LinearLayout jisuSelectTujaLinear = (LinearLayout)view.findViewById(R.id.jisuSelectTujaLinear);
	    jisuSelectTujaLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_bg_setting));
	    ViewUtil.setWidth(jisuSelectTujaLinear, 290);
	    
	    //저장
		LUIButton tujaSettingButton = (LUIButton)findViewById(R.id.tujaSettingSaveBtn);
		tujaSettingButton.setTextColor(0xffffffff);
		tujaSettingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_save));
		tujaSettingButton.setOnClickListener(this);
		ViewUtil.setMargins(tujaSettingButton, 10, 10, 5, 10);
		ViewUtil.setHeight(tujaSettingButton, 40);
		ViewUtil.setTextSize(tujaSettingButton, 18);

		//취소
		LUIButton tujaCancelButton = (LUIButton)findViewById(R.id.tujaSettingCancelBtn);
		tujaCancelButton.setTextColor(0xffffffff);
		tujaCancelButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_save));
		tujaCancelButton.setOnClickListener(this);
		ViewUtil.setMargins(tujaCancelButton, 10, 10, 5, 10);
		ViewUtil.setHeight(tujaCancelButton, 40);
		ViewUtil.setTextSize(tujaCancelButton, 18);
		
		m_vBackground = (View)view.findViewById(R.id.jisuSelectTujaBGView);
		// Setting a null listener still makes the backdrop clickable, so taps on the dimmed area
		// do not reach views below.
		m_vBackground.setOnClickListener(null);
		m_vBackground.setBackgroundColor(0xff000000);
		m_vBackground.setAlpha(0.5f);
	    
	    // The array index is the position in the store's selection list, matching the eleven
	    // setTujajaSelections arguments.
	    m_checkBox = new CheckBox[11];
	    m_checkBox[0] = (CheckBox)findViewById(R.id.gaein);
	    m_checkBox[1] = (CheckBox)findViewById(R.id.oikukin);
	    m_checkBox[2] = (CheckBox)findViewById(R.id.gigwan);
	    m_checkBox[3] = (CheckBox)findViewById(R.id.jengkwon);
	    m_checkBox[4] = (CheckBox)findViewById(R.id.tusin);
	    m_checkBox[5] = (CheckBox)findViewById(R.id.jonggem);
	    m_checkBox[6] = (CheckBox)findViewById(R.id.bank);
	    m_checkBox[7] = (CheckBox)findViewById(R.id.bohum);
	    m_checkBox[8] = (CheckBox)findViewById(R.id.gigem);
	    m_checkBox[9] = (CheckBox)findViewById(R.id.gitaBubin);
	    m_checkBox[10] = (CheckBox)findViewById(R.id.kukkaNjibang);
	    
	    for(int ii=0; ii<11; ii++) {
			m_checkBox[ii].setClickable(true);
			m_checkBox[ii].setOnCheckedChangeListener(this);
			m_checkBox[ii].setTextColor(0xff000000);
			m_checkBox[ii].setButtonDrawable(StateDrawableFactory.createSelector(32));
			ViewUtil.setTextSize(m_checkBox[ii], 15);
			ViewUtil.setHeight(m_checkBox[ii], 30);
			ViewUtil.setLeftPadding(m_checkBox[ii], 15);
		}
	    
	    int[] lineIds = {R.id.selecttujaja_line1, R.id.selecttujaja_line2, R.id.selecttujaja_line3, R.id.selecttujaja_line4,
	    		R.id.selecttujaja_line5, R.id.selecttujaja_line6};
	    for(int ii=0; ii<6; ii++) {
			View lineView = view.findViewById(lineIds[ii]);
			lineView.setBackgroundColor(0xff3d3d69);
			ViewUtil.setHeight(lineView, 1);
			ViewUtil.setMargins(lineView, 4, 4, 0, 0);
		}
	}

	public void getLoadData() {
		
		SettingsStore settingsStore = App.getInstance().getGlobalData();
		// The length comes from tujajaKeys and the values come from tujajaSelections;
		// initSelectTujaja reads indices 0 to 10, so both need at least eleven entries.
		m_AppSettingSelectTuja = new String[settingsStore.tujajaKeys.length];
		for(int ii=0; ii<m_AppSettingSelectTuja.length; ii++){
			m_AppSettingSelectTuja[ii] = settingsStore.tujajaSelections[ii];
		}
	}
	
	/**
	 * Only strings equal to the marker constant check a box. No setEnabled call is made here: the
	 * boxes are disabled by the listener once the sixth checked box fires it.
	 */
	public void initSelectTujaja() {
	
		boolean[] array = new boolean[11];
		
		for(int ii = 0; ii < 11; ii++){
			if(m_AppSettingSelectTuja[ii].equals(const_.S4(9031))){	
				array[ii] = true;
				m_checkBox[ii].setChecked(true);
			}else{
				array[ii] = false;
				m_checkBox[ii].setChecked(false);
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		int nSize = 0;
		if(isChecked){
			for(int j=0; j<m_checkBox.length; j++){
				if(m_checkBox[j].isChecked())
					nSize += 1;
				// With no break, the loop keeps counting after buttonView is unchecked; repeated
				// setChecked(false) calls change nothing and do not notify. Example: six checked,
				// a seventh checked, and the count hits 7, so the seventh is unchecked. The nested
				// call counts 6 and disables the rest, and the outer call, holding 7, skips the
				// nSize == 6 block.
				if(nSize > 6){
					buttonView.setChecked(false);
				}
			}
		}else{
			for(int j=0; j<m_checkBox.length; j++){
				if(m_checkBox[j].isChecked())
						nSize += 1;
			}						
			// Unchecking the only checked box rechecks it, so the last one cannot be cleared.
			if(nSize == 0)
				buttonView.setChecked(true);
			// Below six, every box is enabled again.
			if(nSize < 6){
				for(int j=0; j<m_checkBox.length; j++){
					m_checkBox[j].setEnabled(true);
				}
			}
			
		}
		if(nSize == 6){
			for(int j=0; j<m_checkBox.length; j++){
				if(!m_checkBox[j].isChecked()){
					m_checkBox[j].setEnabled(false);
				}
			}
		}
		for(int j=0; j<m_checkBox.length; j++){
			m_checkBox[j].setPressed(false);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Save falls through to the cancel case, so it also hides the panel.
		case R.id.tujaSettingSaveBtn:
			setSaveData();
		case R.id.tujaSettingCancelBtn:
			this.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Each string is set to one of two marker constants from its box state, then all eleven go to
	 * the store in index order.
	 */
	public void setSaveData() {
			
		for(int j=0; j<m_checkBox.length; j++){
			if(m_checkBox[j].isChecked())
				m_AppSettingSelectTuja[j] = const_.S4(9032);
			else
				m_AppSettingSelectTuja[j] = const_.S4(9033);
		}
		SettingsStore settingsStore = App.getInstance().getGlobalData();
		settingsStore.setTujajaSelections(m_AppSettingSelectTuja[0], m_AppSettingSelectTuja[1], m_AppSettingSelectTuja[2], 
				m_AppSettingSelectTuja[3], m_AppSettingSelectTuja[4], m_AppSettingSelectTuja[5], m_AppSettingSelectTuja[6], 
				m_AppSettingSelectTuja[7], m_AppSettingSelectTuja[8], m_AppSettingSelectTuja[9], m_AppSettingSelectTuja[10]);
		App.getInstance().getGlobalData().saveConfig(13, null);;
	}
}
