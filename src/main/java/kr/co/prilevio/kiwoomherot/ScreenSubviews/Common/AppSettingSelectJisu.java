/*
 * Shows a modal panel of sixteen check boxes that mirror the global SettingsStore's jisu selection
 * strings, and writes them back on save. Construction inflates the layout, styles it and registers
 * this object as listener on every box before the stored strings are loaded and applied, so even
 * the initial setChecked calls pass through the limit in onCheckedChanged. That handler keeps
 * between one and three boxes checked, and it disables the unchecked boxes while three are
 * checked. Save turns each box state back into a string, hands all sixteen to the store and saves
 * the config; save and cancel both hide the panel.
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

public class AppSettingSelectJisu extends TTSUIFrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Stored selection strings, index-aligned with m_checkBox and with the argument order of
     * setJisuSelections.
     */
    public String[] m_AppSettingSelecJisu;
	public View m_vBackground;
	/**
	 * Box index is the position of its entry in the store's selection list, so reordering the
	 * assignments in viewInitialize changes which stored value each box reads and writes.
	 */
	public CheckBox[] m_checkBox;
	
	public AppSettingSelectJisu(int offsetX, int offsetY, int width, int height) {
		super(offsetX, offsetY, width, height);
		init();
	}
	
    public AppSettingSelectJisu(Context context) {
    	super(context);
    	init();
    }
    
    public AppSettingSelectJisu(CGRect rcFrame) {
    	super(rcFrame);
    	init();
    }
	
	/**
	 * The order is required: viewInitialize creates m_checkBox and attaches the listeners,
	 * getLoadData fills m_AppSettingSelecJisu, and initSelectJisu needs both.
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4(9026));
		View view = inflater.inflate(R.layout.screensubview_common_appsetting_jisuselect, this);
		
		viewInitialize(view);
		getLoadData();
		initSelectJisu();
	}
	
    private void viewInitialize(View view) {
    	LUILabel settingJisuLabel = (LUILabel)findViewById(R.id.settingJisuLabel);
    	settingJisuLabel.setTextColor(0xff3d3d69);
    	ViewUtil.setTextSize(settingJisuLabel, 18);	
	    ViewUtil.setMargins(settingJisuLabel, 15, 0, 10, 0);
	    ViewUtil.setHeight(settingJisuLabel, 30);
    	
    	View line = view.findViewById(R.id.appsetting_header_line);
		line.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));
		ViewUtil.setHeight(line, 3);
		ViewUtil.setMargins(line, 10, 10, 0, 5);
		
		//저장
		LUIButton jisuSettingButton = (LUIButton)findViewById(R.id.jisuSettingSaveBtn);
		jisuSettingButton.setTextColor(0xffffffff);
		jisuSettingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_save));
		jisuSettingButton.setOnClickListener(this);
		ViewUtil.setMargins(jisuSettingButton, 10, 10, 5, 10);
		ViewUtil.setHeight(jisuSettingButton, 40);
		ViewUtil.setTextSize(jisuSettingButton, 18);

		//취소
		LUIButton jisuCancelButton = (LUIButton)findViewById(R.id.jisuSettingCancelBtn);
		jisuCancelButton.setTextColor(0xffffffff);
		jisuCancelButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_save));
		jisuCancelButton.setOnClickListener(this);
		ViewUtil.setMargins(jisuCancelButton, 10, 10, 5, 10);
		ViewUtil.setHeight(jisuCancelButton, 40);
		ViewUtil.setTextSize(jisuCancelButton, 18);
		
		m_vBackground = (View)view.findViewById(R.id.jisuSelectBGView);
		// Setting even a null listener makes the view clickable, so taps on the half-transparent
		// black backdrop are consumed instead of reaching views underneath.
		m_vBackground.setOnClickListener(null);
		m_vBackground.setBackgroundColor(0xff000000);
		m_vBackground.setAlpha(0.5f);
		
		LinearLayout jisuSelectLinear = (LinearLayout)view.findViewById(R.id.jisuSelectLinear);
		jisuSelectLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_bg_setting));
		ViewUtil.setWidth(jisuSelectLinear, 290);
		
		m_checkBox = new CheckBox[16];
		m_checkBox[0] = (CheckBox)findViewById(R.id.kospiJonghap);
		m_checkBox[1] = (CheckBox)findViewById(R.id.kosdaqJonghap);
		m_checkBox[2] = (CheckBox)findViewById(R.id.kospi200);
	    m_checkBox[3] = (CheckBox)findViewById(R.id.sunmul);
	    m_checkBox[4] = (CheckBox)findViewById(R.id.dawooJones);
	    m_checkBox[5] = (CheckBox)findViewById(R.id.nasdaq);
	    m_checkBox[6] = (CheckBox)findViewById(R.id.nasdakSunmul);
	    m_checkBox[7] = (CheckBox)findViewById(R.id.snp500);
	    m_checkBox[8] = (CheckBox)findViewById(R.id.snp500Sunmul);
	    m_checkBox[9] = (CheckBox)findViewById(R.id.sanghaeJonghap);
	    m_checkBox[10] = (CheckBox)findViewById(R.id.hondkongHangsaeng);
	    m_checkBox[11] = (CheckBox)findViewById(R.id.hongkongHjoo);
	    m_checkBox[12] = (CheckBox)findViewById(R.id.nikkei);
	    m_checkBox[13] = (CheckBox)findViewById(R.id.daeman);
	    m_checkBox[14] = (CheckBox)findViewById(R.id.singapore);
	    m_checkBox[15] = (CheckBox)findViewById(R.id.indo);

		for(int ii=0; ii < 16; ii++) {
			m_checkBox[ii].setClickable(true);
			m_checkBox[ii].setOnCheckedChangeListener(this);
			m_checkBox[ii].setTextColor(0xff000000);
			m_checkBox[ii].setButtonDrawable(StateDrawableFactory.createSelector(32));
			ViewUtil.setTextSize(m_checkBox[ii], 15);
			ViewUtil.setHeight(m_checkBox[ii], 30);
			ViewUtil.setLeftPadding(m_checkBox[ii], 15);
		}
		
		int[] lineIds = {R.id.selectjisu_line1, R.id.selectjisu_line2, R.id.selectjisu_line3, R.id.selectjisu_line4,
				R.id.selectjisu_line5, R.id.selectjisu_line6, R.id.selectjisu_line7, R.id.selectjisu_line8};
		for(int ii=0; ii<8; ii++) {
			View lineView = view.findViewById(lineIds[ii]);
			lineView.setBackgroundColor(0xff3d3d69);
			ViewUtil.setHeight(lineView, 1);
			ViewUtil.setMargins(lineView, 4, 4, 0, 0);
		}
	}
    
	/**
	 * The length comes from jisuKeys but the values come from jisuSelections, so jisuSelections
	 * needs at least that many entries; initSelectJisu then reads indices 0 to 15.
	 */
	public void getLoadData() {
		
		SettingsStore settingsStore = App.getInstance().getGlobalData();
		m_AppSettingSelecJisu = new String[settingsStore.jisuKeys.length];
		for(int ii=0; ii < m_AppSettingSelecJisu.length; ii++){
			m_AppSettingSelecJisu[ii] = settingsStore.jisuSelections[ii];
		}
	}
	
	/**
	 * A box is checked only when its string equals one marker constant; any other value leaves it
	 * unchecked. setChecked notifies the listener only on a real change, so each box switched on
	 * here runs the three-box limit, and that is how the others get disabled after the third.
	 */
	public void initSelectJisu() {
		
		boolean[] array = new boolean[16];
		
		for(int ii = 0; ii < 16; ii++){
			if(m_AppSettingSelecJisu[ii].equals(const_.S4(9027))){			
				array[ii] = true;
				m_checkBox[ii].setChecked(true);
				m_checkBox[ii].setEnabled(true);
			}else{
				array[ii] = false;
				m_checkBox[ii].setChecked(false);
			}
		}
	}

	/**
	 * Example: boxes 0, 1 and 2 are checked and box 3 gets checked, so the count reaches 4 and box
	 * 3 is unchecked. That nested call counts 3 and disables the unchecked boxes, while the outer
	 * call, holding 4, skips the nSize == 3 block. Unchecking the only checked box gives 0, so it
	 * is checked again.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {	
		int nSize = 0;
		if(isChecked){
			for(int j=0; j<m_checkBox.length; j++){
				if(m_checkBox[j].isChecked())
					nSize += 1;
				if(nSize > 3){
					buttonView.setChecked(false);
					break;
				}
			}
		}else{
			for(int j=0; j<m_checkBox.length; j++){
				if(m_checkBox[j].isChecked())
						nSize += 1;
			}						
			if(nSize == 0)
				buttonView.setChecked(true);
			// Falling below three re-enables every box, undoing the disabling applied at three.
			if(nSize < 3){
				for(int j=0; j<m_checkBox.length; j++){
					m_checkBox[j].setEnabled(true);
				}
			}
				
		}
		// With exactly three checked, the unchecked boxes are disabled so a fourth cannot be
		// picked.
		if(nSize == 3){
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
		// No break here, so saving falls through to the cancel case and also hides the panel.
		case R.id.jisuSettingSaveBtn:
			setSaveData();
		case R.id.jisuSettingCancelBtn:
			this.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Each string becomes one of two marker constants from its box state; then all sixteen go to
	 * the store in index order and saveConfig is called with 12.
	 */
	public void setSaveData() {
		
		for(int j=0; j<m_checkBox.length; j++){
			if(m_checkBox[j].isChecked())
				m_AppSettingSelecJisu[j] = const_.S4(9028);
			else
				m_AppSettingSelecJisu[j] = const_.S4(9029);
		}
		SettingsStore settingsStore = App.getInstance().getGlobalData();
		settingsStore.setJisuSelections(m_AppSettingSelecJisu[0], m_AppSettingSelecJisu[1], m_AppSettingSelecJisu[2], m_AppSettingSelecJisu[3], m_AppSettingSelecJisu[4], m_AppSettingSelecJisu[5], m_AppSettingSelecJisu[6], m_AppSettingSelecJisu[7], m_AppSettingSelecJisu[8], m_AppSettingSelecJisu[9], m_AppSettingSelecJisu[10], m_AppSettingSelecJisu[11], m_AppSettingSelecJisu[12], m_AppSettingSelecJisu[13], m_AppSettingSelecJisu[14], m_AppSettingSelecJisu[15]);
		App.getInstance().getGlobalData().saveConfig(12, null);
	}
}
