/*
 * Shows a settings popup whose values live in the parent controller's config preferences.
 * initSetting stores the controller and starting state and loads every value into arrays.
 * loadSubViews inflates, styles and binds the layout, and onView pushes the loaded values into the
 * controls. The upper section keeps a percent choice, a tick choice and a typed price value
 * separately for each of three states, in parallel arrays indexed by m_State; it adds a state-2
 * toggle and a state-0 choice between two quantity layouts. The lower section is eleven radio
 * groups mirrored by m_pubSetting and m_CacheCreditState. Save copies the price field into the
 * current state's slot, writes everything back and closes.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.Setting;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIRoundrectButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITab;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITabButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.CustomTextField.CustomTextField_Base;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUICloseXButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboStyleButton;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.Subviews.Theme.Theme_V_KiwoomJumun;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ColorPalette;
import unnamed.DataEventListener;
import unnamed.NumberFormatter;
import unnamed.PacketRecord;
import unnamed.PrefsHelper;
import unnamed.ScreenScale;
import unnamed.ColorUtil;
import unnamed.ViewUtil;
import unnamed.DrawableFactory;
import unnamed.StateDrawableFactory;

/**
 * Acts as the listener for its own radio groups, buttons and combos, and as the DataEventListener
 * handed to m_pWDC. Each callback dispatches on which control fired, either by object identity or
 * by view id.
 */
public class V_KiwoomJumunSetting extends SettingBaseView implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, SUIComboStyleButton.OnComboListener, DataEventListener
{
	/**
	 * Toggle state that only matters on state 2. true pairs with the off drawable and false with
	 * the on drawable, both in pressbtnH and in setPriControlValue. It is saved next to the
	 * state-2 values.
	 */
	public boolean		m_btnHState;
	
	/**
	 * Current state, 0 to 2, used as the index into the three per-state arrays below. It is set by
	 * initSetting or setState and changed by the top tab through pressTapTop.
	 */
	public int					m_State;
	public int					m_StateSooryang;	// 0 : 주문가능 대비, 1: 사용자 정의 금액
	/**
	 * Amount text loaded from preferences and copied into the amount field by
	 * setPriControlValueOnView; later edits live only in the field.
	 */
	public String				m_UserGeumaek;
	public AccountManager mAccountManager;
	/**
	 * The controller passed to initSetting. It is cast to TTSUIChildViewController wherever
	 * preferences are read or written, so those calls fail if it was never set.
	 */
	public Object m_controller; 
	
	/**
	 * Per-state percent combo choice, stored one-based: combo index 0 is kept as 1, so
	 * setPriControlValue subtracts 1 before selecting. Ten combo items give stored values 1 to 10,
	 * and the default 1 selects the first item.
	 */
	public int[] m_CBPercentState;
	/**
	 * Per-state typed price value taken from getGagyuckInputValue. 0 is shown as an empty field.
	 */
	public int[] m_CBTicValue;
	/**
	 * Per-state tick combo index, stored zero-based; the combo has two items, so values are 0 or
	 * 1.
	 */
	public int[] m_CBTicState;
	/**
	 * One flag per public radio group, with the same index as m_tabSet. true selects button 0 and
	 * false selects button 1. Index 4 is neither read by setPubControlValue nor written by
	 * setSaveData, because that group is three-way and uses m_CacheCreditState.
	 */
	public boolean[] m_pubSetting;
	/**
	 * Selected button, 0 to 2, of the three-way public group at m_tabSet[4].
	 */
	public int m_CacheCreditState;

	public SUICloseXButton m_closeBtn;

	public	LUITab m_tabbtnTop;
	public TextView m_pri_SooryangL;
	public LUITab	m_tabbtnSooryang;

	public LinearLayout m_layout_JumunGaneungDaebi;
	public LinearLayout m_layout_UserJenguiGeumaek;
	public SUIButton m_btn_UserJenguiGeumaek;
	public CustomTextField_Base m_edittext_UserJenguiGeumaek;

	public TextView	m_pri_GagyuckL;
	public LUIRoundrectButton m_priInit;
	public SUIComboStyleButton m_Percent;
	public SUIComboStyleButton m_Tic;
	public LUIRoundrectButton	m_btnH;
	public CustomTextField_Base m_gagyuckTFld;

	public LUIRoundrectButton m_pubInit; 
	/**
	 * Eleven public radio groups, created in setPublicView; index i pairs with m_pubSetting[i].
	 */
	public LUITab m_tabSet[]; 
	public TextView m_JumunSettingHyunjaegaL;
	public TextView m_JumunSettingPlusText;
	public LUIRoundrectButton m_btnSave;

	/**
	 * Created in loadSubViews with this view as its listener; used for the amount query and
	 * cleared in finalize.
	 */
	public WingDataController 	m_pWDC;
	/**
	 * Last packet received by onDataEvent, kept until finalize empties it.
	 */
	public Object[]			m_packetData;
	public PacketRecord 	m_wingParser;
	
	public V_KiwoomJumunSetting(Context context)
	{
		super(context);
	}
	
	public V_KiwoomJumunSetting(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public V_KiwoomJumunSetting(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Reads the price field as an int. It strips every occurrence of a fixed string, then parses.
	 * An empty field, or text that fails to parse (including a number too large for int), yields
	 * 0, which setPriControlValue then shows as an empty field.
	 */
	private int getGagyuckInputValue()
	{
		String strValue ;
		int nValue = 0 ;
		if(m_gagyuckTFld.getInputText().length() > 0)
		{	
			strValue = m_gagyuckTFld.getInputText().replace(const_.S4( 9799 ),"");
			try
			{
				nValue = Integer.parseInt(strValue);
			}
			catch(Exception e)
			{}
		}
		return nValue;
	}
	
	/**
	 * Allocates fresh arrays and fills them from preferences, so any unsaved edits are discarded.
	 * Each state's percent defaults to 1 and its tick values to 0; the public flags default per
	 * index. It must run before any method that indexes these arrays.
	 */
	private void getLoadData()
	{
		m_CBPercentState = new int[3];
		m_CBTicValue = new int[3];
		m_CBTicState = new int[3];
		m_pubSetting = new boolean[11];
		
		// m_controller is cast here, so initSetting must have set it. setSaveData writes to the
		// same view config, the one the screen itself reads.
		PrefsHelper Settingprefs = ((TTSUIChildViewController)m_controller).getConfigPreference();
		
		m_CBPercentState[0] = Settingprefs.getInt(const_.S4( 9800 ), 1);
		m_CBTicValue[0] = Settingprefs.getInt(const_.S4( 9801 ), 0);
		m_CBTicState[0] = Settingprefs.getInt(const_.S4( 9802 ), 0);

		m_StateSooryang = Settingprefs.getInt(const_.S4( 9803 ), 0);
		m_UserGeumaek = Settingprefs.getString(const_.S4( 9804 ), "");

		m_CBPercentState[1] = Settingprefs.getInt(const_.S4( 9805 ), 1);
		m_CBTicValue[1] = Settingprefs.getInt(const_.S4( 9806 ), 0);
		m_CBTicState[1] = Settingprefs.getInt(const_.S4( 9807 ), 0);

		m_CBPercentState[2] = Settingprefs.getInt(const_.S4( 9808 ), 1);
		m_btnHState = Settingprefs.getBoolean(const_.S4( 9809 ), false);
		m_CBTicValue[2] = Settingprefs.getInt(const_.S4( 9810 ), 0);
		m_CBTicState[2] = Settingprefs.getInt(const_.S4( 9811 ), 0);

		m_pubSetting[0] = Settingprefs.getBoolean(const_.S4( 9812 ), true);
		m_pubSetting[1] = Settingprefs.getBoolean(const_.S4( 9813 ), false);
		m_pubSetting[2] = Settingprefs.getBoolean(const_.S4( 9814 ), true);
		m_pubSetting[3] = Settingprefs.getBoolean(const_.S4( 9815 ), false);
		// Index 4 is not loaded; its group is driven by m_CacheCreditState, read just below.
		m_pubSetting[4] = false;
		m_CacheCreditState = Settingprefs.getInt(const_.S4( 9816 ), 0);
		m_pubSetting[5] = Settingprefs.getBoolean(const_.S4( 9817 ), true);
		m_pubSetting[6] = Settingprefs.getBoolean(const_.S4( 9818 ), true);
		m_pubSetting[7] = Settingprefs.getBoolean(const_.S4( 9819 ), false);
		m_pubSetting[8] = Settingprefs.getBoolean(const_.S4( 9820 ), true);
		m_pubSetting[9] = Settingprefs.getBoolean(const_.S4( 9821 ), false);
		m_pubSetting[10] = Settingprefs.getBoolean(const_.S4( 9822 ),false);
	}
	
	/**
	 * Stores the percent combo's choice for the current state only, shifted to one-based: index 2
	 * becomes 3.
	 */
	private void pressCBPercent()
	{
		m_CBPercentState[m_State] = m_Percent.getSelectedIdex() + 1;
	}
	
	/**
	 * Stores the tick combo's zero-based choice for the current state only.
	 */
	private void pressCBTic()
	{
		m_CBTicState[m_State] = m_Tic.getSelectedIdex();
	}
	
	/**
	 * When the child controller is the theme type, it is told to switch to the state the user
	 * ended on before the popup closes. A state picked on the top tab therefore carries back to
	 * the parent.
	 */
	private void pressCloseBtn()
	{
		if(Theme_V_KiwoomJumun.class.isInstance(m_childController))
		{
			Theme_V_KiwoomJumun tapSelecter = (Theme_V_KiwoomJumun)m_childController;
			tapSelecter.changeTapTo(m_State);
		}
		super.buttonClose(this);
	}

	private void pressPriInit(Object sender)
	{
		setPriInit();
	}
	
	private void pressPubInit(Object sender)
	{
		setPubInit();
	}
	
	/**
	 * Group 0 gates group 1. Choosing button 1 here clears both flags and forces group 1 to button
	 * 1. Any other index, such as -1, changes nothing.
	 */
	private void pressPubTap0(Object sender)
	{
		switch(m_tabSet[0].getSelectedIndex())
		{
		case 0:
			m_pubSetting[0] = true;
			break;
		case 1:
			m_pubSetting[0] = false;
			m_pubSetting[1] = false;
			m_tabSet[1].selectButton(1);
			break;
		}
	}
	/**
	 * Group 1 can change its flag only while flag 0 is true. Otherwise its selection is pushed
	 * back to button 1 and flag 1 is left as it was.
	 */
	private void pressPubTap1(Object sender)
	{
		int btnIndex = m_tabSet[1].getSelectedIndex();
		if(m_pubSetting[0])
		{
			switch(btnIndex)
			{
			case 0:
				m_pubSetting[1] = true;
				break;
			case 1:
				m_pubSetting[1] = false;
				break;
			}
		}
		else
		{
			m_tabSet[1].selectButton(1);
		}
	}

	/**
	 * Independent two-way flag: button 0 sets true, button 1 sets false, and any other index
	 * leaves it unchanged.
	 */
	private void pressPubTap10(Object sender)
	{
		int selectedIndex = m_tabSet[10].getSelectedIndex();
		switch (selectedIndex) 
		{
			case 0 :
				m_pubSetting[10] = true;
				break;
			case 1 :
				m_pubSetting[10] = false;
				break;
		}
	}

	/**
	 * Group 2 gates group 3 the same way group 0 gates group 1: button 1 clears both flags and
	 * forces group 3 to button 1.
	 */
	private void pressPubTap2(Object sender)
	{
		switch(m_tabSet[2].getSelectedIndex())
		{
		case 0:
			m_pubSetting[2] = true;
			break;
		case 1:
			m_pubSetting[2] = false;
			m_pubSetting[3] = false;
			m_tabSet[3].selectButton(1);
			break;
		}
	}
	/**
	 * Group 3 changes its flag only while flag 2 is true; otherwise its selection is pushed back
	 * to button 1 and the flag is left unchanged.
	 */
	private void pressPubTap3(Object sender)
	{
		int btnIndex = m_tabSet[3].getSelectedIndex();
		if(m_pubSetting[2])
		{
			switch(btnIndex)
			{
			case 0:
				m_pubSetting[3] = true;
				break;
			case 1:
				m_pubSetting[3] = false;
				break;
			}
		}
		else
		{
			m_tabSet[3].selectButton(1);
		}
	}
	/**
	 * Copies the three-way selection into m_CacheCreditState. An index outside 0 to 2 leaves the
	 * value unchanged.
	 */
	private void pressPubTap4(Object sender)
	{
		switch(m_tabSet[4].getSelectedIndex())
		{
		case 0:
			m_CacheCreditState = 0;
			break;
		case 1:
			m_CacheCreditState = 1;
			break;
		case 2:
			m_CacheCreditState = 2;
			break;
		}
	}
	/**
	 * Groups 5 to 9 each map button 0 to true and button 1 to false, and leave their flag
	 * unchanged on any other index.
	 */
	private void pressPubTap5(Object sender)
	{
		int btnIndex = m_tabSet[5].getSelectedIndex();
		switch(btnIndex)
		{
		case 0:
			m_pubSetting[5] = true;
			break;
		case 1:
			m_pubSetting[5] = false;
			break;
		}
	}
	private void pressPubTap6(Object sender)
	{
		int btnIndex = m_tabSet[6].getSelectedIndex();
		switch(btnIndex)
		{
		case 0:
			m_pubSetting[6] = true;
			break;
		case 1:
			m_pubSetting[6] = false;
			break;
		}
	}
	private void pressPubTap7(Object sender)
	{
		int btnIndex = m_tabSet[7].getSelectedIndex();
		switch(btnIndex)
		{
		case 0:
			m_pubSetting[7] = true;
			break;
		case 1:
			m_pubSetting[7] = false;
			break;
		}
	}
	private void pressPubTap8(Object sender)
	{
		int btnIndex = m_tabSet[8].getSelectedIndex();
		switch(btnIndex)
		{
		case 0:
			m_pubSetting[8] = true;
			break;
		case 1:
			m_pubSetting[8] = false;
			break;
		}
	}
	private void pressPubTap9(Object sender)
	{
		int btnIndex = m_tabSet[9].getSelectedIndex();
		switch(btnIndex)
		{
		case 0:
			m_pubSetting[9] = true;
			break;
		case 1:
			m_pubSetting[9] = false;
			break;
		}

	}
	
	/**
	 * The price field is copied into m_CBTicValue only on a top-tab change, so the current state's
	 * value is captured here first. Without this, a value typed since the last tab switch would be
	 * lost. Closing afterwards also switches the parent to m_State.
	 */
	private void pressSave()
	{
		m_CBTicValue[m_State] = getGagyuckInputValue();
		setSaveData();
		pressCloseBtn();
	}
	
	/**
	 * Swaps which quantity layout is visible and records the choice in m_StateSooryang; any other
	 * id leaves both unchanged.
	 */
	private void pressTapSooryang(int _checkedID)
	{
		switch(_checkedID)
		{
		case R.id.kwJumunSettingTabButton1:
			m_layout_JumunGaneungDaebi.setVisibility(View.VISIBLE);
			m_layout_UserJenguiGeumaek.setVisibility(View.GONE);
			m_StateSooryang = 0;
			break;
		case R.id.kwJumunSettingTabButton2:
			m_layout_JumunGaneungDaebi.setVisibility(View.GONE);
			m_layout_UserJenguiGeumaek.setVisibility(View.VISIBLE);
			m_StateSooryang = 1;
			break;
		}
	}
	
	/**
	 * The field still holds the old state's value on entry, so it is stored under the old m_State
	 * before the switch. Example: in state 0 with 5 typed, picking the second tab saves
	 * m_CBTicValue[0] = 5, sets m_State to 1 and shows state 1's values. An unknown id such as -1
	 * keeps m_State and only refreshes the controls.
	 */
	private void pressTapTop(int _checkedID)
	{
		// change state
		m_CBTicValue[m_State] = getGagyuckInputValue();
		switch (_checkedID) 
		{
		case R.id.kwJumunSettingSelTabBtn0:
			m_State = 0;
			break;
		case R.id.kwJumunSettingSelTabBtn1:
			m_State = 1;
			break;
		case R.id.kwJumunSettingSelTabBtn2:
			m_State = 2;
			break;
		}
		setPriControlValue();
	}
	
	/**
	 * Flips m_btnHState and swaps the toggle's text and drawable to match. The value is kept only
	 * in memory until Save.
	 */
	private void pressbtnH()
	{
		if(m_btnHState == false)
		{
			m_btnH.setText(const_.S4( 9823 ));
			m_btnHState = true;
			m_btnH.setBackgroundDrawable( getResources().getDrawable(R.drawable.common_toggle_btn_off));
		}
		else
		{
			m_btnH.setText(const_.S4( 9824 ));
			m_btnHState = false;
			m_btnH.setBackgroundDrawable( getResources().getDrawable(R.drawable.common_toggle_btn_on));
		}
	}
	
	/**
	 * Order matters: the private values are pushed first, which reaches pressTapTop, and only then
	 * are the public groups selected.
	 */
	private void setControlValue()
	{
		setPriControlValueOnView();
		setPubControlValue();
	}
	
	// 컨트롤 : 콤보 및 토글, 갸격 등의 콤트롤 등 상태와 값으로 조정
	private void setPriControlValue()
	{
		// Each state sets label colours and which rows show. Only state 0 shows the quantity tab
		// and honours m_StateSooryang. States 1 and 2 always show the first quantity layout but
		// keep m_StateSooryang, so returning to state 0 restores the user's choice.
		switch(m_State)
		{
		// 매수
		case 0:
			m_pri_SooryangL.setBackgroundColor(ColorPalette.ARGB_255_210_150_150);
			m_tabbtnSooryang.setVisibility(View.VISIBLE);
			m_pri_GagyuckL.setBackgroundDrawable( getResources().getDrawable(R.drawable.jumun_text_maesu));
			m_pri_SooryangL.setBackgroundDrawable( getResources().getDrawable(R.drawable.jumun_text_maesu));
			m_pri_SooryangL.setVisibility(View.GONE);
			switch(m_StateSooryang)
			{
			case 0:
				m_layout_JumunGaneungDaebi.setVisibility(View.VISIBLE);
				m_layout_UserJenguiGeumaek.setVisibility(View.GONE);
				break;
			case 1:
				m_layout_JumunGaneungDaebi.setVisibility(View.GONE);
				m_layout_UserJenguiGeumaek.setVisibility(View.VISIBLE);
				break;
			}
			m_btnH.setVisibility(View.INVISIBLE);
			m_JumunSettingPlusText.setVisibility(View.INVISIBLE);
			break;
		// 매도
		case 1:
			m_pri_SooryangL.setBackgroundColor(ColorPalette.ARGB_255_120_130_170);
			m_tabbtnSooryang.setVisibility(View.GONE);
			m_pri_GagyuckL.setBackgroundDrawable( getResources().getDrawable(R.drawable.jumun_text_maedo));
			m_pri_SooryangL.setBackgroundDrawable( getResources().getDrawable(R.drawable.jumun_text_maedo));
			m_pri_SooryangL.setVisibility(View.VISIBLE);
			m_layout_JumunGaneungDaebi.setVisibility(View.VISIBLE);
			m_layout_UserJenguiGeumaek.setVisibility(View.GONE);
			m_btnH.setVisibility(View.INVISIBLE);
			m_JumunSettingPlusText.setVisibility(View.INVISIBLE);
			break;
		// 정정
		case 2:
			m_pri_SooryangL.setBackgroundColor(ColorPalette.ARGB_255_110_150_100);
			m_tabbtnSooryang.setVisibility(View.GONE);
			m_pri_GagyuckL.setBackgroundDrawable( getResources().getDrawable(R.drawable.jumun_text_jung));
			m_pri_SooryangL.setBackgroundDrawable( getResources().getDrawable(R.drawable.jumun_text_jung));
			m_pri_SooryangL.setVisibility(View.VISIBLE);
			m_layout_JumunGaneungDaebi.setVisibility(View.VISIBLE);
			m_layout_UserJenguiGeumaek.setVisibility(View.GONE);
			m_btnH.setVisibility(View.VISIBLE);
			m_JumunSettingPlusText.setVisibility(View.VISIBLE);
			m_JumunSettingHyunjaegaL.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// A stored value of 1 selects combo index 0.
		m_Percent.setChangedIndex(m_CBPercentState[m_State] - 1);
		// The toggle is hidden here for every state and shown again below for state 2 only, so
		// this wins over the per-case visibility set above.
		m_btnH.setVisibility(View.GONE);
		
		if (m_State == 2) {
			m_btnH.setVisibility(View.VISIBLE);
			m_JumunSettingHyunjaegaL.setVisibility(View.GONE);
			 if(m_btnHState == false)
				{
					m_btnH.setText(const_.S4( 9825 ));
					m_btnH.setBackgroundDrawable( getResources().getDrawable(R.drawable.common_toggle_btn_on));
				}
				else
				{
					m_btnH.setText(const_.S4( 9826 ));
					m_btnH.setBackgroundDrawable( getResources().getDrawable(R.drawable.common_toggle_btn_off));
				}
		} else {
			m_JumunSettingHyunjaegaL.setVisibility(View.VISIBLE);
		}

		// Zero maps to an empty field, matching getGagyuckInputValue, which returns 0 for an empty
		// field. Positive and negative values use the same format string.
		if(m_CBTicValue[m_State] > 0)
		{
			m_gagyuckTFld.setInputText(String.format(const_.S4( 9827 ), m_CBTicValue[m_State]));
		}
		else if(m_CBTicValue[m_State] >= 0)
		{
			m_gagyuckTFld.setInputText("");
		}
		else
		{
			m_gagyuckTFld.setInputText(String.format(const_.S4( 9827 ), m_CBTicValue[m_State]));
		}
		// Selects the current state's stored tick index, 0 or 1.
		m_Tic.setChangedIndex(m_CBTicState[m_State]);
	}
	
	// 보여지는 View 설정
	private void setPriControlValueOnView()
	{
		// The field is written before the top tab is checked because the check reaches
		// pressTapTop, which first reads the field back into m_CBTicValue[m_State]. Writing it
		// first means the loaded value, not stale text, is what gets read back.
		if(m_CBTicValue[m_State] > 0)
		{
			m_gagyuckTFld.setInputText(String.format(const_.S4( 9828 ), m_CBTicValue[m_State]));
		}
		else if(m_CBTicValue[m_State] >= 0)
		{
			m_gagyuckTFld.setInputText("");
		}
		else
		{
			m_gagyuckTFld.setInputText(String.format(const_.S4( 9828 ), m_CBTicValue[m_State]));
		}
		
		// 잔고의 매수수량, 사용자 정의 금액 중 하나 선택
		if(m_StateSooryang == 0)
			m_tabbtnSooryang.check(R.id.kwJumunSettingTabButton1);
		else
			m_tabbtnSooryang.check(R.id.kwJumunSettingTabButton2);
		// Fills the amount field from the loaded preference string, which is empty by default.
		m_edittext_UserJenguiGeumaek.setText(m_UserGeumaek);
		
		// state of the currently checked top tab (nothing checked counts as 0)
		int checkedState = 0;
		switch (m_tabbtnTop.getCheckedRadioButtonId()) 
		{
		case R.id.kwJumunSettingSelTabBtn1:
			checkedState = 1;
			break;
		case R.id.kwJumunSettingSelTabBtn2:
			checkedState = 2;
			break;
		}
		
		// RadioGroup.check does nothing when the id is already checked, so in that case the
		// listener is called directly to run pressTapTop and refresh the controls. Example: with
		// no tab checked and m_State 0, checkedState is 0, so onCheckedChanged receives -1,
		// m_State stays 0 and setPriControlValue runs.
		if(m_State == checkedState)
			onCheckedChanged(m_tabbtnTop, m_tabbtnTop.getCheckedRadioButtonId());
		else
		{
			// Checking a different tab fires onCheckedChanged, which stores the field under
			// m_State and then sets m_State to the same value it already holds.
			switch(m_State)
			{
			case 0:
				m_tabbtnTop.check(R.id.kwJumunSettingSelTabBtn0);
				break;
			case 1:
				m_tabbtnTop.check(R.id.kwJumunSettingSelTabBtn1);
				break;
			case 2:
				m_tabbtnTop.check(R.id.kwJumunSettingSelTabBtn2);
				break;
			}
		}
	}
	
	/**
	 * Resets the values of all three states in memory, plus the controls for the current state.
	 * Nothing is written until Save. A stored percent of 1 matches combo index 0 selected here.
	 */
	private void setPriInit()
	{
		for(int btnIndex=0; btnIndex<3; btnIndex++)
		{
			m_CBPercentState[btnIndex] = 1;
			m_CBTicValue[btnIndex] = 0;
			m_CBTicState[btnIndex] = 0;
		}
		m_Percent.setChangedIndex(0);
		m_gagyuckTFld.setInputText("");
		m_StateSooryang = 0;
		m_tabbtnSooryang.check(R.id.kwJumunSettingTabButton1);
		m_layout_JumunGaneungDaebi.setVisibility(View.VISIBLE);
		m_layout_UserJenguiGeumaek.setVisibility(View.GONE);
		m_edittext_UserJenguiGeumaek.setInputText("");
		// The toggle text is reset only on state 2, the one tab where the toggle is visible.
		m_btnHState = false;
		if(m_State == 2)
		{
			m_btnH.setText(const_.S4( 9829 ));
			m_btnH.setBackgroundDrawable( getResources().getDrawable(R.drawable.common_toggle_btn_on));
		}
		m_Tic.setChangedIndex(0);
	}
	
	/**
	 * Looks up and styles the upper-section controls and registers this view on each one. Their
	 * events then arrive through onClick, onCheckedChanged or onSelecetdIndex.
	 */
	private void setPrivateView(View _v)
	{
		// Close Button
		m_closeBtn = (SUICloseXButton)_v.findViewById(R.id.kwJumunSettingCloseBtn);
		ViewUtil.setScaledSize(m_closeBtn,20,21);
		ViewUtil.setScaledMargins(m_closeBtn,8,8,4,4);
		m_closeBtn.setOnClickListener(this);

		//------------------------------------------------
		// Private Setting layout
		//------------------------------------------------
		// Init Button
		m_priInit = (LUIRoundrectButton)_v.findViewById(R.id.kwJumunSettingPriSetInitBtn);
		ViewUtil.setScaledMargins(m_priInit,0,9,5,3);
		m_priInit.setStyle(0);
		m_priInit.setOnClickListener(this);
		//	매수/매도/정정 선택 탭
		m_tabbtnTop = (LUITab) _v.findViewById(R.id.kwJumunSettingSelTab);
		// Scaled horizontal padding of 10 and vertical padding of 8 around the top tab.
		int padding = ScreenScale.toScaledMin(10);
		int pad2 = ScreenScale.toScaledMin(8);
		m_tabbtnTop.setPadding(padding, pad2, padding, pad2);
		m_tabbtnTop.setOnCheckedChangeListener(this);
		
		// 잔고의 매수수량, 사용자 정의 금액
		m_pri_SooryangL = (TextView)_v.findViewById(R.id.kwJumunSettingLay1_SooryangL);
		ViewUtil.setScaledMargins(m_pri_SooryangL,3,3,0,0);
		m_pri_SooryangL.setTextColor(Color.WHITE);
		
		m_tabbtnSooryang = (LUITab)_v.findViewById(R.id.kwJumunSettingTab_Sooryang);
		m_tabbtnSooryang.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		int radioBtnPadding = ScreenScale.toScaledMin(1);
		m_tabbtnSooryang.setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		m_tabbtnSooryang.setOnCheckedChangeListener(this);
		
		//	잔고의 매수라인 (Hide, Show)
		m_layout_JumunGaneungDaebi = (LinearLayout)_v.findViewById(R.id.kwJumunSettingLay1_3);
		
		//	사용자 정의 금액라인 (Hide, Show)
		m_layout_UserJenguiGeumaek = (LinearLayout)_v.findViewById(R.id.kwJumunSettingLay1_4);
		m_btn_UserJenguiGeumaek = (SUIButton)_v.findViewById(R.id.kwJumunSetting_Btn_User);
		m_btn_UserJenguiGeumaek.setOnClickListener(this);
		m_btn_UserJenguiGeumaek.setBackgroundResource(R.drawable.common_textfield_bg_enable);
		m_btn_UserJenguiGeumaek.setText(const_.S4( 9830 ));
		m_btn_UserJenguiGeumaek.setTextColor(Color.BLACK);
		ViewUtil.setScaledMargins(m_btn_UserJenguiGeumaek, 2, 2, 3, 6);
		
		m_edittext_UserJenguiGeumaek = (CustomTextField_Base)_v.findViewById(R.id.kwJumunSetting_EditText_User);
		ViewUtil.setScaledMargins(m_edittext_UserJenguiGeumaek,2,2,3,6);
		m_edittext_UserJenguiGeumaek.setTextColor(getResources().getColor(R.color.black));
		m_edittext_UserJenguiGeumaek.setBackgroundDrawable( DrawableFactory.createDrawable( 6 ) );
		m_edittext_UserJenguiGeumaek.setCustomTextField( "", 0, 20, mContentView) ;
		m_edittext_UserJenguiGeumaek.setKeypadInit();
		m_edittext_UserJenguiGeumaek.setOnClickListener(this);
		m_edittext_UserJenguiGeumaek.setPadding(0, 0, 5, 0);
		
		// 잔고의 매수
		m_pri_GagyuckL = (TextView)_v.findViewById(R.id.kwJumunSettingLay1_GagyuckL);
		ViewUtil.setScaledMargins(m_pri_GagyuckL,3,3,0,0);
		m_pri_GagyuckL.setTextColor(Color.WHITE); 
		
		m_JumunSettingHyunjaegaL = (TextView)_v.findViewById(R.id.kwJumunSettingHyunjaegaL);
		m_JumunSettingHyunjaegaL.setTextColor(Color.BLACK);
		
		m_JumunSettingPlusText = (TextView)_v.findViewById(R.id.kwJumunSettingPlus);
		m_JumunSettingPlusText.setTextColor(Color.BLACK);
		
		// The toggle starts hidden with the on drawable; setPriControlValue shows it for state 2
		// and sets its real text and drawable.
		m_btnH = (LUIRoundrectButton)_v.findViewById(R.id.kwJumunSettingHyunjaegaToggleBtn);
		ViewUtil.setScaledMargins(m_btnH,2,2,3,6);
		m_btnH.setStyle(0);
		m_btnH.setBackgroundDrawable( getResources().getDrawable(R.drawable.common_toggle_btn_on));
		m_btnH.setTextColor(Color.BLACK);
		m_btnH.setOnClickListener(this);
		m_btnH.setVisibility(View.GONE);
		
		//	물량 설정( % ) ComboStyleBtn
		m_Percent = (SUIComboStyleButton)_v.findViewById(R.id.kwJumunSettingSuryangSetCombo);
		ViewUtil.setScaledMargins(m_Percent,8,8,4,4);
		// Ten percent items. The chosen index i is stored as i + 1 by pressCBPercent.
		ArrayList<String> strArray = new ArrayList<String>();
		strArray.add(const_.S4( 9831 ));
		strArray.add(const_.S4( 9832 ));
		strArray.add(const_.S4( 9833 ));
		strArray.add(const_.S4( 9834 ));
		strArray.add(const_.S4( 9835 ));
		strArray.add(const_.S4( 9836 ));
		strArray.add(const_.S4( 9837 ));
		strArray.add(const_.S4( 9838 ));
		strArray.add(const_.S4( 9839 ));
		strArray.add(const_.S4( 9840 ));
        
		m_Percent.initControlWithStyle(3);
		// The drop-down height is the item count times one scaled row height of 35, so the ten
		// rows take ten times the scaled 35.
		m_Percent.setValue(1, strArray, ScreenScale.toScaledY(35), m_Percent.getWidth(), strArray.size()*ScreenScale.toScaledY(35), false);
		m_Percent.setOnComboListener(this);
        
		//	갸격 설정  ComboStyleBtn
		m_Tic = (SUIComboStyleButton)_v.findViewById(R.id.kwJumunSettingGagyuckSetCombo);
		ViewUtil.setScaledMargins(m_Tic,2,2,2,6);
		m_Tic.setTextColor(getResources().getColor(R.color.white));
		// Two tick items, stored as index 0 or 1 by pressCBTic.
		strArray = new ArrayList<String>();
        strArray.add(const_.S4( 9841 ));
        strArray.add(const_.S4( 9842 ));
        
		m_Tic.initControlWithStyle(3);
		m_Tic.setValue(1, strArray, ScreenScale.toScaledY(35), m_Tic.getWidth(), strArray.size()*ScreenScale.toScaledY(35), false);
		m_Tic.setOnComboListener(this);
		
		//	갸격 InputField
		m_gagyuckTFld = (CustomTextField_Base)_v.findViewById(R.id.kwJumunSettingGagyuckInputFld);
		ViewUtil.setScaledMargins(m_gagyuckTFld,2,2,3,6);
		m_gagyuckTFld.setTextColor(getResources().getColor(R.color.black));
		m_gagyuckTFld.setBackgroundDrawable( DrawableFactory.createDrawable( 6 ) );
		m_gagyuckTFld.setCustomTextField( "", 3, 3, mContentView) ;
		m_gagyuckTFld.setKeypadInit();
		// Clicks go to onClick, which clears the field before showing the keypad.
		m_gagyuckTFld.setOnClickListener(this);
		m_gagyuckTFld.setPadding(0, 0, 5, 0);
	}
	
	
	/**
	 * Group 4 selects by m_CacheCreditState directly. Every other group maps its flag to button 0
	 * for true and button 1 for false.
	 */
	private void setPubControlValue()
	{
		// 공용설정에 대한 값 설정
		for (int i = 0; i < 11; i++) 
		{
			if(i == 4)
				m_tabSet[i].selectButton(m_CacheCreditState);
			else
			{
				if((m_pubSetting[i]))
					m_tabSet[i].selectButton(0);
				else
					m_tabSet[i].selectButton(1);
			}
		}
		
	}
	
	/**
	 * Restores the same defaults getLoadData uses when nothing is stored, and selects the matching
	 * buttons. Nothing is persisted until Save.
	 */
	private void setPubInit()
	{
		m_pubSetting[0] = true;
		m_tabSet[0].selectButton(0);
		m_pubSetting[1] = false;
		m_tabSet[1].selectButton(1);
		m_pubSetting[2] = true;
		m_tabSet[2].selectButton(0);
		m_pubSetting[3] = false;
		m_tabSet[3].selectButton(1);
		m_pubSetting[4] = false;
		m_CacheCreditState = 0;
		m_tabSet[4].selectButton(0);
		m_pubSetting[5] = true;
		m_tabSet[5].selectButton(0);
		m_pubSetting[6] = true;
		m_tabSet[6].selectButton(0);
		m_pubSetting[7] = false;
		m_tabSet[7].selectButton(1);
		m_pubSetting[8] = true;
		m_tabSet[8].selectButton(0);
		m_pubSetting[9] = false;
		m_tabSet[9].selectButton(1);
		m_pubSetting[10] = false;
		m_tabSet[10].selectButton(1);
	}

	/**
	 * Creates m_tabSet with eleven groups; index 4 gets a three-button background. It must run
	 * before any code that reads m_tabSet, including setPubControlValue and onCheckedChanged.
	 */
	private void setPublicView(View _v)
	{
		// Init Button
		m_pubInit = (LUIRoundrectButton)_v.findViewById(R.id.kwJumunSettingPubSetInitBtn);
		ViewUtil.setScaledMargins(m_pubInit,0,9,5,3);
		m_pubInit.setStyle(0);
		m_pubInit.setOnClickListener(this);
		
		int radioBtnPadding = ScreenScale.toScaledMin(1);
		m_tabSet = new LUITab[11];
		m_tabSet[0] = (LUITab)_v.findViewById(R.id.kwJumunSettingLay2_1Tap);
		m_tabSet[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[0].setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		m_tabSet[1] = (LUITab)_v.findViewById(R.id.kwJumunSettingLay2_2Tap);
		m_tabSet[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[1].setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		m_tabSet[2] = (LUITab)_v.findViewById(R.id.kwJumunSettingLay2_3Tap);
		m_tabSet[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[2].setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		m_tabSet[3] = (LUITab)_v.findViewById(R.id.kwJumunSettingLay2_4Tap);
		m_tabSet[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[3].setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		m_tabSet[4] = (LUITab)_v.findViewById(R.id.kwJumunSettingLay2_5Tap);
		m_tabSet[4].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg_3));
		m_tabSet[4].setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		m_tabSet[5] = (LUITab)_v.findViewById(R.id.kwJumunSettingLay2_6Tap);
		m_tabSet[5].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[5].setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		m_tabSet[6] = (LUITab)_v.findViewById(R.id.kwJumunSettingLay2_7Tap);
		m_tabSet[6].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[6].setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		m_tabSet[7] = (LUITab)_v.findViewById(R.id.kwJumunSettingLay2_8Tap);
		m_tabSet[7].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[7].setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		m_tabSet[8] = (LUITab)_v.findViewById(R.id.kwJumunSettingLay2_9Tap);
		m_tabSet[8].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[8].setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		m_tabSet[9] = (LUITab)_v.findViewById(R.id.kwJumunSettingLay2_10Tap);
		m_tabSet[9].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[9].setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		m_tabSet[10] = (LUITab)_v.findViewById(R.id.kwJumunSettingLay2_11Tap);
		ViewUtil.setScaledMargins(m_tabSet[10], 12, 0, 3, 10);
		m_tabSet[10].setBackgroundDrawable(getResources().getDrawable(R.drawable.common_radio_btn_bg));
		m_tabSet[10].setPadding(radioBtnPadding, radioBtnPadding, radioBtnPadding, radioBtnPadding);
		
		// All eleven groups share this view as their listener, and onCheckedChanged finds the
		// index by identity. Group 10 keeps the bottom margin of 10 set above, while the others
		// get 2.
		for (int i = 0; i < 11; i++) 
		{
			m_tabSet[i].setOnCheckedChangeListener(this);
			if(i < 10)
				ViewUtil.setScaledMargins(m_tabSet[i], 12,0,3,2);
		}
		
		m_btnSave = (LUIRoundrectButton)_v.findViewById(R.id.kwJumunSettingSaveBtn);
		ViewUtil.setScaledMargins(m_btnSave,8,8,2,6);
		m_btnSave.setTextColor(getResources().getColor(R.color.white));
		m_btnSave.setStyle(1);
		m_btnSave.setOnClickListener(this);
		ViewUtil.setTextSize(m_btnSave, 18 );
	}
	
	/**
	 * Writes every per-state value, the quantity choice, the toggle and the public settings into
	 * the controller's config preferences, and finishes with one apply call.
	 */
	private void setSaveData()
	{
		PrefsHelper Editor = ((TTSUIChildViewController)m_controller).getConfigPreference();
		
		Editor.putBoolean( const_.S4( 9843 ) , true);
		Editor.putInt( const_.S4( 9844 ) , m_CBPercentState[0]);
		Editor.putInt( const_.S4( 9845 ) , m_CBTicValue[0]);
		Editor.putInt( const_.S4( 9846 ) , m_CBTicState[0]);
		
		Editor.putInt( const_.S4( 9847 ) , m_StateSooryang);
		// The user amount is saved from the field text, not from m_UserGeumaek, so a value filled
		// in by onDataEvent is saved as shown.
		Editor.putString( const_.S4( 9848 ) , m_edittext_UserJenguiGeumaek.getInputText());

		Editor.putInt( const_.S4( 9849 ) , m_CBPercentState[1]);
		Editor.putInt( const_.S4( 9850 ) , m_CBTicValue[1]);
		Editor.putInt( const_.S4( 9851 ) , m_CBTicState[1]);
		
		Editor.putInt( const_.S4( 9852 ) , m_CBPercentState[2]);
		Editor.putBoolean( const_.S4( 9853 ) , m_btnHState);
		Editor.putInt( const_.S4( 9854 ) , m_CBTicValue[2]);
		Editor.putInt( const_.S4( 9855 ) , m_CBTicState[2]);

		Editor.putBoolean( const_.S4( 9856 ) , m_pubSetting[0]);
		Editor.putBoolean( const_.S4( 9857 ) , m_pubSetting[1]);
		Editor.putBoolean( const_.S4( 9858 ) , m_pubSetting[2]);
		Editor.putBoolean( const_.S4( 9859 ) , m_pubSetting[3]);
		// Group 4 is saved from m_CacheCreditState, not from m_pubSetting[4].
		Editor.putInt( const_.S4( 9860 ) , m_CacheCreditState);
		Editor.putBoolean( const_.S4( 9861 ) , m_pubSetting[5]);
		Editor.putBoolean( const_.S4( 9862 ) , m_pubSetting[6]);
		Editor.putBoolean( const_.S4( 9863 ) , m_pubSetting[7]);
		Editor.putBoolean( const_.S4( 9864 ) , m_pubSetting[8]);
		Editor.putBoolean( const_.S4( 9865  ) , m_pubSetting[9]);
		Editor.putBoolean( const_.S4( 9866 ) , m_pubSetting[10]);
		Editor.apply();
		
	}
	
	/**
	 * Styles the backgrounds, titles, separators and every tab button, then calls setPublicView
	 * and setPrivateView to bind the interactive controls.
	 */
	private void setView(View _rootV)
	{
		// Setting Background Layout
		LinearLayout bgLayout0 = (LinearLayout)_rootV.findViewById(R.id.kwJumunSettingLay0);
		LinearLayout bgLayout1 = (LinearLayout)_rootV.findViewById(R.id.kwJumunSettingLay1);
		LinearLayout bgLayout1_0 = (LinearLayout)_rootV.findViewById(R.id.kwJumunSettingLay1_0);
		LinearLayout bgLayout1_1 = (LinearLayout)_rootV.findViewById(R.id.kwJumunSettingLay1_1);
		LinearLayout bgLayout2 = (LinearLayout)_rootV.findViewById(R.id.kwJumunSettingLay2);
		LinearLayout bgLayout2_0 = (LinearLayout)_rootV.findViewById(R.id.kwJumunSettingLay2_0);
		LinearLayout bgLayout2_1 = (LinearLayout)_rootV.findViewById(R.id.kwJumunSettingLay2_1_c);
		ViewUtil.setScaledMargins(bgLayout0,3,3,3,0);
		
		ViewUtil.setScaledMargins(bgLayout1,8,8,8,2);
		ViewUtil.setScaledMargins(bgLayout1_0,3,3,0,0);
		ViewUtil.setScaledMargins(bgLayout1_1,3,3,0,0);

		ViewUtil.setScaledMargins(bgLayout2,8,8,2,2);
		ViewUtil.setScaledMargins(bgLayout2_0,3,3,0,0);
		ViewUtil.setScaledMargins(bgLayout2_1,3,3,0,0);
		
		bgLayout1_0.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_inner_title_bg));
		bgLayout1_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_inner_contents_bg));
		bgLayout2_0.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_inner_title_bg));
		bgLayout2_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_inner_contents_bg));
		
		//	Title TextView
		TextView jumunTxtVTitle = (TextView)_rootV.findViewById(R.id.kwJumunSettingTitle);
		ViewUtil.setTitleTextSize(jumunTxtVTitle,20 );
		jumunTxtVTitle.setTextColor(-12763799);
		ViewUtil.setTextSize(jumunTxtVTitle ,24);
		View titleSeperateView = (View)_rootV.findViewById(R.id.kwJumun_setting_title_line);
		ViewUtil.setScaledHeight(titleSeperateView, 3);
		ViewUtil.setScaledMargins(titleSeperateView, 3,3,0,0);
		titleSeperateView.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));
		
		// ================ Private Setting Layout ================
		TextView txtVLay0Sub = (TextView)_rootV.findViewById(R.id.kwJumunSettingLay1Title);
		txtVLay0Sub.setTextColor(getResources().getColor(R.color.white));
		ViewUtil.setTextSize(txtVLay0Sub, 18 );
		txtVLay0Sub.setPadding(ScreenScale.toScaledX(14), 0, ScreenScale.toScaledX(12), 0);
		
		LUITabButton txtBtnTab0_0 = (LUITabButton)_rootV.findViewById(R.id.kwJumunSettingSelTabBtn0);
		txtBtnTab0_0.setBackgroundDrawable(StateDrawableFactory.createSelector(42));
		txtBtnTab0_0.setTextColor(ColorUtil.colorOf(29));
		LUITabButton txtBtnTab0_1 = (LUITabButton)_rootV.findViewById(R.id.kwJumunSettingSelTabBtn1);
		ViewUtil.setScaledMargins(txtBtnTab0_1,14,14,0,0);
		txtBtnTab0_1.setBackgroundDrawable(StateDrawableFactory.createSelector(41));
		txtBtnTab0_1.setTextColor(ColorUtil.colorOf(29));
		LUITabButton txtBtnTab0_2 = (LUITabButton)_rootV.findViewById(R.id.kwJumunSettingSelTabBtn2);
		txtBtnTab0_2.setBackgroundDrawable(StateDrawableFactory.createSelector(40));
		txtBtnTab0_2.setTextColor(ColorUtil.colorOf(29));
		
		LUITabButton radioBTNO1 = (LUITabButton)_rootV.findViewById(R.id.kwJumunSettingTabButton1);
		radioBTNO1.setBackgroundDrawable(StateDrawableFactory.createSelector(37));
		radioBTNO1.setTextColor(ColorUtil.colorOf(28));
		LUITabButton radioBTNO2 = (LUITabButton)_rootV.findViewById(R.id.kwJumunSettingTabButton2);
		radioBTNO2.setBackgroundDrawable(StateDrawableFactory.createSelector(37));
		radioBTNO2.setTextColor(ColorUtil.colorOf(28));
		
		TextView txtVLay1JumunGaneungLTitle = (TextView)_rootV.findViewById(R.id.kwJumunSettingJumunGaneungSuryangL);
		txtVLay1JumunGaneungLTitle.setTextColor(Color.BLACK); 
		
		TextView txtVLay2Sub = (TextView)_rootV.findViewById(R.id.kwJumunSettingLay2Title);
		txtVLay2Sub.setPadding(ScreenScale.toScaledMin(14), 0, ScreenScale.toScaledMin(12), 0);
		txtVLay2Sub.setTextColor(Color.WHITE); 
		ViewUtil.setTextSize(txtVLay2Sub,18 );
		
		TextView txtVLay2_0Title[] = {  (TextView)_rootV.findViewById(R.id.kwJumunSettingLay2_1L),
										(TextView)_rootV.findViewById(R.id.kwJumunSettingLay2_2L),
										(TextView)_rootV.findViewById(R.id.kwJumunSettingLay2_3L),
										(TextView)_rootV.findViewById(R.id.kwJumunSettingLay2_4L),
										(TextView)_rootV.findViewById(R.id.kwJumunSettingLay2_5L),
										(TextView)_rootV.findViewById(R.id.kwJumunSettingLay2_6L),
										(TextView)_rootV.findViewById(R.id.kwJumunSettingLay2_7L),
										(TextView)_rootV.findViewById(R.id.kwJumunSettingLay2_8L),
										(TextView)_rootV.findViewById(R.id.kwJumunSettingLay2_9L),
										(TextView)_rootV.findViewById(R.id.kwJumunSettingLay2_10L),
										(TextView)_rootV.findViewById(R.id.kwJumunSettingLay2_11L),
									};
		for (int i = 0; i < txtVLay2_0Title.length; i++) 
		{
			txtVLay2_0Title[i].setTextColor(Color.BLACK);
			ViewUtil.setTextSize(txtVLay2_0Title[i], 14 );
		}
		View seperateViewLay2 = (View)_rootV.findViewById(R.id.kwJumunSettingLay2_SeperateView3);
		ViewUtil.setScaledHeight(seperateViewLay2, 3);
		ViewUtil.setScaledMargins(seperateViewLay2, 14, 12, 4, 4);
		seperateViewLay2.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_line_title));
		
		// SeperateView3 is left out of this list because it is styled above as a title line with
		// height 3 instead of 1.
		View seperateViewsLay2[] = { (View)_rootV.findViewById(R.id.kwJumunSettingLay2_SeperateView0),
				(View)_rootV.findViewById(R.id.kwJumunSettingLay2_SeperateView1),
				(View)_rootV.findViewById(R.id.kwJumunSettingLay2_SeperateView2),

				(View)_rootV.findViewById(R.id.kwJumunSettingLay2_SeperateView4),
				(View)_rootV.findViewById(R.id.kwJumunSettingLay2_SeperateView5),
				(View)_rootV.findViewById(R.id.kwJumunSettingLay2_SeperateView6),
				(View)_rootV.findViewById(R.id.kwJumunSettingLay2_SeperateView7),
				(View)_rootV.findViewById(R.id.kwJumunSettingLay2_SeperateView8),
				(View)_rootV.findViewById(R.id.kwJumunSettingLay2_SeperateView9)
			};
		for (int i = 0; i < seperateViewsLay2.length; i++)
		{
			ViewUtil.setScaledHeight(seperateViewsLay2[i], 1);
			seperateViewsLay2[i].setBackgroundColor(getResources().getColor(R.color.white));
		}
		
		// Two buttons for each two-way row and three for the fifth row make 23 buttons, all
		// sharing one selector and one text colour.
		LUITabButton radioBTNArr[] = {  (LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_1TapBtn0),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_1TapBtn1),
		
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_2TapBtn0),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_2TapBtn1),
									
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_3TapBtn0),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_3TapBtn1),
						
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_4TapBtn0),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_4TapBtn1),
									
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_5TapBtn0),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_5TapBtn1),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_5TapBtn2),
									
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_6TapBtn0),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_6TapBtn1),
								
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_7TapBtn0),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_7TapBtn1),
								
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_8TapBtn0),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_8TapBtn1),
								
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_9TapBtn0),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_9TapBtn1),
								
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_10TapBtn0),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_10TapBtn1),
								
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_11TapBtn0),
									(LUITabButton)_rootV.findViewById(R.id.kwJumunSettingLay2_11TapBtn1),
									};
		for (int i = 0; i < radioBTNArr.length; i++) 
		{
			radioBTNArr[i].setBackgroundDrawable(StateDrawableFactory.createSelector(37));
			radioBTNArr[i].setTextColor(ColorUtil.colorOf(28));
		}
		
		
		setPublicView(_rootV);
		setPrivateView(_rootV);
	}
	
	/**
	 * Receives data from m_pWDC, which loadSubViews creates with this view. It parses the packet,
	 * takes value 61, normalises it and shows it number-formatted in the amount field. Every kind
	 * is handled the same way, and the method returns 0.
	 */
	@Override
	public int onDataEvent(int nKind, Object pPacket, Object pDataController) 
	{
		m_packetData = (Object[])pPacket;
		m_wingParser = new PacketRecord();
		m_wingParser.parsePacket(m_packetData);
		
		String rt = m_wingParser.getValueList().get( 61 );
		rt = ViewUtil.normalizeText( rt );
		m_edittext_UserJenguiGeumaek.setText( NumberFormatter.formatNumber( rt , 0 , 1 ) );
		return 0;
	}

	/**
	 * Drops references to views and data and calls clearAll on the data controller before running
	 * the superclass finalizer. Any exception from the superclass is swallowed.
	 */
	@Override
	public void finalize() throws Throwable 
	{
		m_closeBtn = null;

		m_tabbtnTop  = null;
		m_pri_SooryangL = null;
		m_tabbtnSooryang  = null;

		m_layout_JumunGaneungDaebi  = null;
		m_layout_UserJenguiGeumaek  = null;
		m_btn_UserJenguiGeumaek  = null;
		m_edittext_UserJenguiGeumaek  = null;
		
		m_pri_GagyuckL  = null;
		mAccountManager  = null;
		m_wingParser = null;
		
		if( m_pWDC != null )
		{
			m_pWDC.clearAll();
			m_pWDC = null;
		}
		for(int i = 0 ; m_packetData != null && i < m_packetData.length; i++)
		{
			m_packetData[i] = null;
		}
		m_packetData = null;
		
		m_priInit  = null;
		m_Percent  = null;
		m_Tic  = null;
		m_btnH  = null;
		m_gagyuckTFld  = null;
		
		
		m_pubInit  = null;
		for (int i = 0; i < m_tabSet.length; i++) 
		{
			m_tabSet[i] = null;
		}
		m_tabSet  = null;
		m_JumunSettingHyunjaegaL = null;
		
		m_btnSave = null;
		m_controller = null;
		
		try 
		{
			super.finalize();
		}
		catch (Exception e) {}
	}

	/**
	 * Must be called before onView. It stores the controller used by getLoadData and setSaveData,
	 * sets the starting state (0 to 2) and loads the saved values, replacing any unsaved edits.
	 * The cast throws ClassCastException for any other controller type.
	 */
	public void initSetting(Object _controller, int _selectedState)
	{
		m_controller = (TTSUIChildViewController)_controller;
		m_State = 0;
		m_State = _selectedState;
		getLoadData();
		
		
	}

	/**
	 * Inflates the layout into mContentView, fetches the account manager, creates m_pWDC with this
	 * view and an I/O name, then styles and binds all controls. It reads no preferences; values
	 * arrive through initSetting and onView.
	 */
	@Override
	public void loadSubViews()
	{
		super.loadSubViews();
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S4( 9867 ));
		View rootV = (View)inflater.inflate(R.layout.screensubview_common_kiwoomjumun_setting, null);

		mContentView.addView(rootV);
		
		LinearLayout jumunSettingLayou = (LinearLayout)rootV.findViewById(R.id.kwJumun_setting_layout);
		jumunSettingLayou.setBackgroundDrawable( getResources().getDrawable( R.drawable.common_popup_bg_round ) );
		mAccountManager = App.getInstance().getAccountManager();
		m_pWDC = new WingDataController(this, 0, 0);
		m_pWDC.SetIOName(const_.S4( 9868 ));
		setView(rootV);
	}

	/**
	 * Routes by group identity. The top tab and quantity tab handlers receive the checked id,
	 * while the public handlers read the selection back from their own group.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		
		if(group.equals(m_tabbtnTop))
			pressTapTop(checkedId);
		else if(group.equals(m_tabbtnSooryang))
			pressTapSooryang(checkedId);
		
		else if(group.equals(m_tabSet[0]))
			pressPubTap0(null);
		else if(group.equals(m_tabSet[1]))
			pressPubTap1(null);
		else if(group.equals(m_tabSet[2]))
			pressPubTap2(null);
		else if(group.equals(m_tabSet[3]))
			pressPubTap3(null);
		else if(group.equals(m_tabSet[4]))
			pressPubTap4(null);
		else if(group.equals(m_tabSet[5]))
			pressPubTap5(null);
		else if(group.equals(m_tabSet[6]))
			pressPubTap6(null);
		else if(group.equals(m_tabSet[7]))
			pressPubTap7(null);
		else if(group.equals(m_tabSet[8]))
			pressPubTap8(null);
		else if(group.equals(m_tabSet[9]))
			pressPubTap9(null);
		else if(group.equals(m_tabSet[10]))
			pressPubTap10(null);
	}

	/**
	 * Runs the base class handling first, then acts on the clicked view's id.
	 */
	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		
		switch(v.getId())
		{
		case R.id.kwJumunSettingCloseBtn:
			pressCloseBtn();
			break;
		case R.id.kwJumunSettingPriSetInitBtn:
			pressPriInit(v);
			break;
		// Commas are stripped before editing so the keypad starts from plain digits.
		case R.id.kwJumunSetting_EditText_User:
			String editStr = NumberFormatter.removeCommas( m_edittext_UserJenguiGeumaek.getInputText() );
			m_edittext_UserJenguiGeumaek.setInputText( editStr );
			m_edittext_UserJenguiGeumaek.showKeypad();
			break;
		case R.id.kwJumunSetting_Btn_User:
			// The query is sent only when a non-empty encrypted password is stored at index 0;
			// otherwise a popup is shown instead.
			if( !mAccountManager.getEncPassword( 0 ).equals( "" ) )
			{
				m_edittext_UserJenguiGeumaek.setText( "" );
				
				// The account number is split into its first eight characters and the next two, so
				// it must be at least ten characters long or substring throws. For "1234567890"
				// the query gets "12345678" and "90". The field is cleared just above, so only
				// onDataEvent's reply fills it.
				m_pWDC.Query( const_.S4( 9872 ) , new String[]{ const_.S4( 9869 ) , 
					mAccountManager.getSelectedJoomoonAccountInfo().getAccountPrefix().substring( 0 , 8 ) , 
					mAccountManager.getSelectedJoomoonAccountInfo().getAccountPrefix().substring( 8 , 10 ) , 
					mAccountManager.getEncPassword( 0 ) , const_.S4( 9870 ) , const_.S4( 9871 ) } );
			}
			else
			{
				SUIPopup popup = new SUIPopup( getContext() );
				popup.initPopup( 6 , this , const_.S4( 9873 ) , 
						const_.S4( 9874 ) );
				popup.setBtnTxts( const_.S4( 9875 ) , null );
				popup.show();
			}
			break;
		case R.id.kwJumunSettingPubSetInitBtn:
			pressPubInit(v);
			break;
		// Tapping the price field clears it, so leaving it empty saves 0 for the current state.
		case R.id.kwJumunSettingGagyuckInputFld:
			m_gagyuckTFld.setInputText("");
			m_gagyuckTFld.showKeypad();
			break;
		case R.id.kwJumunSettingHyunjaegaToggleBtn:
			pressbtnH();
			break;
		case R.id.kwJumunSettingSaveBtn:
			pressSave();
			break;
		}
	}

	/**
	 * The index argument is not used; each press method reads the selection from its own combo.
	 */
	@Override
	public void onSelecetdIndex(SUIComboStyleButton luiCombo, int index) 
	{
		if(luiCombo.equals(m_Tic))
		{
			pressCBTic();
		}
		else if(luiCombo.equals(m_Percent))
		{
			pressCBPercent();
		}
	}

	@Override
	public void onSelectedInfo(int index, String itemName) 
	{
	}

	/**
	 * Changes only m_State; the controls are refreshed at the next onView.
	 */
	public void setState(int nState)
	{
		m_State = nState;
	}
	
	/**
	 * Values come from the in-memory arrays, so edits not yet saved are shown again unless
	 * initSetting has reloaded them since.
	 */
	@Override
	public void onView() 
	{
		super.onView();
		setControlValue();
	}
}
