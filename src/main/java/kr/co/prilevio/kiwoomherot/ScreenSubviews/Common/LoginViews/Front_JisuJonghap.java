/*
 * Shows a panel of ten index buttons, each with a two-line label, and fills the labels first from
 * one batch request and then from realtime packets. loadSubviews creates the data controller and
 * realtime adapter, then inflates the layout and builds the buttons and labels. OnActivate selects
 * button 0 and sends the batch request, which raises a wait cover. onDataEvent routes the batch
 * reply to updateButtons and realtime packets to RealADT, and both end in setJisuString. The slot
 * arrays below are parallel, one entry per slot 0 to 9, and must stay the same length as the ten
 * buttons and labels.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.datamanager.MTSRealtimePacket;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIScrollableTable;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIJisuButton;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.R;

import unnamed.GridData;
import unnamed.ScreenScale;
import unnamed.ViewUtil;

public class Front_JisuJonghap extends Front_SubView_Base implements LUIScrollableTable.OnLUITableListener {

	public static final String mIOName 			= "M 0037 00100000";

	public static final String NATIONALDC0[]		= {const_.S4(9214)};
	public static final String NATIONALDC2[] 		= {const_.S4(9215)};
	public static final String NATIONALDC3[] 		= {const_.S4(9216)};
	public static final String NATIONALDC4[] 		= {const_.S4(9217)};
	public static final String NATIONALDC5[] 		= {const_.S4(9218)};
	public static final String NATIONALDC6[] 		= {const_.S4(9219)};
	public static final String NATIONALDC7[] 		= {const_.S4(9220)};
	public static final String NATIONALDC8[] 		= {const_.S4(9221)};
	public static final String NATIONALDC9[] 		= {const_.S4(9222)};
	public static final String NATIONALDC10[] 		= {const_.S4(9223)};

	/**
	 * Holds the per-slot code arrays in slot order, and that order sets both the request item
	 * order and which grid rows updateButtons reads for each slot.
	 */
	public static final String NATIONALDCARR[][] 	= { NATIONALDC0, NATIONALDC2,NATIONALDC3, NATIONALDC4,
												NATIONALDC5, NATIONALDC6, NATIONALDC7, NATIONALDC8, NATIONALDC9, NATIONALDC10 };

	/**
	 * Row counts per slot. Each code array holds one code, so slot i reads grid row i, but a
	 * longer group would shift the start rows of every later slot.
	 */
	public static final int naraCountArray[] 		= { NATIONALDC0.length, NATIONALDC2.length, NATIONALDC3.length, NATIONALDC4.length,
												NATIONALDC5.length, NATIONALDC6.length, NATIONALDC7.length, NATIONALDC8.length,
												NATIONALDC9.length, NATIONALDC10.length};

	public static final String strCountry[] 			= { const_.S4(9224), const_.S4(9225), const_.S4(9226), const_.S4(9227),
												const_.S4(9228), const_.S4(9229), const_.S4(9230), const_.S4(9231), const_.S4(9232), const_.S4(9233)};

	/**
	 * Button positions and sizes per slot, passed to ViewUtil along with the label positions in
	 * jisustringX/Y; index i matches slot i in every other array.
	 */
	public static final int jisupicX[] 			= {350, 280, 460, 210, 630, 600, 690, 330, 20 , 130 };
	public static final int jisupicY[] 			= {120, 40, 210, 210, 130, 40, 280, 290, 230,130};
	public static final int jisupic_Width[]		= {100, 100, 100, 100, 100, 100, 100, 100, 100, 100 };
	public static final int jisupic_Height[] 		= {83, 83, 83, 83,83, 83, 83, 83, 83, 83 };

	public static final int jisustringX[] 			= {460, 390, 570, 320, 740, 550, 650, 440, 115, 230 };
	public static final int jisustringY[] 			= {130, 40, 220, 220, 140, 50, 290, 300, 230,140 };

	public NormalDataController mpNDC;
	public RealtimeAdapter mADT;
	public SUIJisuButton[] mCButtons;
	public LUILabel[] mLabelCountryJisu;
	/**
	 * Index of the pressed button. It starts at 0, so the first PressButton releases button 0
	 * before pressing it again.
	 */
	public int mState;

	public SUIWaitCover m_waitCover;

	public Front_JisuJonghap(Context context) {
		super(context);
	}

	public Front_JisuJonghap(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Front_JisuJonghap(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	/************************************************************
	 * @brief 이 창에서 생성된 자원들을 해제해 주는 함수
	 *************************************************************/
	@Override
	public void unLoadSubViews() {
		super.unLoadSubViews();
		// Ends realtime and clears the controller before dropping it, so SetDC on a later load
		// builds a fresh one.
		if(mpNDC != null) {
			mpNDC.SendRtimeCls();
			mpNDC.clearAll();
			mpNDC = null;
		}
		if(mCButtons != null) {
			for(int i = 0; i < mCButtons.length; i++) {
				mCButtons[i] = null;
			}
			mCButtons = null;
		}
		// Unregisters the adapter with the same empty key and null-array arguments that
		// sendRequest uses.
		if (mADT!=null) { mADT.RemoveControl("", new Object[]{null}); mADT = null; }
		// The cover is stopped and emptied before deleteWaitCover detaches it and drops the
		// reference.
		if(m_waitCover != null) {
			m_waitCover.stop();
			m_waitCover.removeAllViews();
			deleteWaitCover();
		}
	}

	/************************************************************
	 * @brief 이 창에 필요한 인스턴스들을 생성 초기화해주는 함수
	 *************************************************************/
	@Override
	public void loadSubviews() {
		// SetDC runs before super.loadSubviews and the inflate, so mpNDC and mADT exist before any
		// view setup or data event can use them.
		SetDC();
		super.loadSubviews();

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(const_.S4(9244));
		View v = inflater.inflate(R.layout.screensubviews_common_loginviews_front_jisujonghap, this,true);
		viewInitialize(v);
	}

	public void SetDC() 													// 장고 설정
	{
		if(mpNDC == null) 													// 장고 null 일때만
			mpNDC = (NormalDataController) addDC(1, const_.S4(9242), 1);

		if(mADT == null) 													// 장고 null 일때만
			mADT = new RealtimeAdapter();
	}

	/************************************************************
	 * @brief 이창관련하여 발생하는 이벤트 함수
	 *************************************************************/
	@Override
	public int onDataEvent(int nKind, Object pPacket, Object pDataController) { 	// 장고 응답
		// NormalData
		if (84 == nKind) {
			// Kind 84 is handled as a normal reply. Only the controller whose io name matches the
			// batch request refreshes all labels and removes the wait cover.
			NormalDataController dc = (NormalDataController) pDataController;
			if(dc.m_ioName.equals(const_.S4(9243))) {
				updateButtons();
				stopWaitIndicator();
			}
		}
		// RealtimeData
		else if (82 == nKind) {
			// Kind 82 is a realtime packet. The adapter takes it first so RealADT can read its
			// fields through StringForFID. Both branches still return the base handler's result.
			MTSRealtimePacket packet = (MTSRealtimePacket) pPacket;
			if (mADT!=null) {
				mADT.OnReceiveRTPacket(packet);
				RealADT(packet);
			}
		}
		return super.onDataEvent(nKind, pPacket, pDataController);
	}

	/************************************************************
	 * @brief 실시간 자료 처리 함수
	 * @param _Packet : 실시간 data 문자열
	 *************************************************************/
	private void RealADT(MTSRealtimePacket _Packet) {
		// Fields 10, 11 and 12 are read from the adapter's last packet. A label changes only when
		// all three are present, and only field 12 is shown.
		String nhigh = mADT.StringForFID(10); 								// 상한가
		String nlow = mADT.StringForFID(11); 								// 하한가
		String nvalue = mADT.StringForFID(12); 								// 현재가!

		if (nhigh!=null && nlow!=null && nvalue!=null) 						// 처리
		{
			// Slots 0 to 5 are matched against fixed keys, and slots 6 to 9 against the first code
			// of their request group in the loop below.
			if(_Packet.DKEY.equals(const_.S4(9234))) {
				setJisuString(0, nvalue);
			}

			if(_Packet.DKEY.equals(const_.S4(9235))) {
				setJisuString(1, nvalue);
			}

			if(_Packet.DKEY.equals(const_.S4(9236))) {
				setJisuString(2, nvalue);
			}

			if(_Packet.DKEY.equals(const_.S4(9237))) {
				setJisuString(3, nvalue);
			}

			if(_Packet.DKEY.equals(const_.S4(9238))) {
				setJisuString(4, nvalue);
			}

			if(_Packet.DKEY.equals(const_.S4(9239))) {
				setJisuString(5, nvalue);
			}

			for(int i = 6; i < NATIONALDCARR.length; i += 1) {
				if(_Packet.DKEY.equals(NATIONALDCARR[i][0])) {
					setJisuString(i, nvalue);
				}
			}
		}
	}


	public void setJisuString(int i, String _d) 							// jisu 스트링의 상승과 하강 설정해줌 ! !
	{
		String temp = "";
		temp = const_.S4(9245);
		// The first character decides the style: '+' gives red text and '-' gives blue, both with
		// the sign stripped, and anything else gives black text with the value kept whole. For
		// example, "+12.3" shows 12.3 in red. _d needs at least one character because charAt(0) is
		// read first, and i must be 0 to 9 for both mLabelCountryJisu and strCountry.
		if(_d.charAt(0) == '+') {
			mLabelCountryJisu[i].setTextColor(0xffAC0000);
			mLabelCountryJisu[i].setText(strCountry[i] + const_.S4(9246) + _d.substring(1)+"" +temp);
		} else if(_d.charAt(0) == '-') {
			mLabelCountryJisu[i].setTextColor(0xff2358A5);
			mLabelCountryJisu[i].setText(strCountry[i] + const_.S4(9247) + _d.substring(1)+"" +temp);
		} else {
			mLabelCountryJisu[i].setTextColor(getResources().getColor(R.color.black));
			mLabelCountryJisu[i].setText(strCountry[i] + const_.S4(9248) + _d+"" +temp);
		}

	}

	/*************************************************
	 *	@brief 	인덱스에 해당하는 시장 코드 배열을 돌려주는 함수
	 * 	@param _state : 시장 인덱스
	 **************************************************/
	private String[] getNaraSijangCode(int _state) {
		// An out-of-range index gives null instead of throwing. sendRequest only passes 0 to 9, so
		// every group is found.
		if (_state < 0 || _state >= NATIONALDCARR.length)
			return null;

		return NATIONALDCARR[_state];
	}

	private void sendRequest() {
		GridData gd = new GridData();
		// Unregistering and then registering again with the same arguments resets the adapter's
		// registration for each new request.
		mADT.RemoveControl("", new Object[]{null});
		mADT.RegisterControl("", new Object[]{null});

		String items = "";

		// Builds one item string from each slot's parameters in slot order, joined by a separator,
		// with none after the last slot.
		for (int i=0;i<strCountry.length;i++)
		{
			items = items + mpNDC.getGridParamForRequst(getNaraSijangCode(i));
					if (i != (strCountry.length-1)) items = items + const_.S4(9240);
		}

		// The grid request built with 30 goes out with the joined items. The wait cover then stays
		// up until the matching reply reaches onDataEvent.
		mpNDC.sendRequest(null, gd.buildRequest(30), items);

		startWaitIndicator();

	}

	private void updateButtons() {
		GridData grid = mpNDC.getGridData();
		int idx = 0;
		// idx is the first grid row of slot i, the sum of the earlier counts; with every count at
		// 1, slot 2 reads row 0+1+1 = 2. Column 4 of that row is the value shown.
		for(int i = 0; i < mCButtons.length; i++) {
			setJisuString(i, grid.get(idx)[4]);
			idx += naraCountArray[i];
		}
	}
	/************************************************************
	 * @param _v : inflate된 layout의 root view
	 * @brief 해당 subview에서 사용되는 layout파일을 읽어서 view를 구성한다.
	 *************************************************************/
	private void viewInitialize(View _v) {
		// ---------------------------------------------------------------------------------------
		// 지수종합 배경 bg
		LinearLayout jisu_layout = (LinearLayout) _v.findViewById(R.id.frontJisujonghapLayout);
		jisu_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_right_jisu_bg));
		// ---------------------------------------------------------------------------------------
		// 지수종합 title
		TextView textJisu = (TextView) _v.findViewById(R.id.jisuTitle);

		textJisu.setTextColor(getResources().getColor(R.color.black)); 		// 색상
		textJisu.setPadding(ScreenScale.toScaledX(13), 0, 0, 0);			// 패딩

		ViewUtil.setTextSize(textJisu, 20);
		ViewUtil.setHeight(textJisu, 28);

		// ---------------------------------------------------------------------------------------
		/* 주요 지수 sep */
		View sepHLayout =  _v.findViewById(R.id.sep_juyojisu);
 		sepHLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_right_sep_horz));

 		ViewUtil.setHeight(sepHLayout, 2);
 		ViewUtil.setMargins(sepHLayout, 10,10,5,7);


		// ---------------------------------------------------------------------------------------
		FrameLayout jisuBtnFrameLayout = (FrameLayout) _v.findViewById(R.id.jisuBtnLayout);
		jisuBtnFrameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.jisu_jonghapbg));

		// Ten buttons and ten labels, matching the ten entries in each position array and in
		// strCountry.
		mCButtons = new SUIJisuButton[10];
		mLabelCountryJisu = new LUILabel[10];

		for(int i = 0; i < mCButtons.length; i++) {
			mCButtons[i] = new SUIJisuButton(getContext());
			jisuBtnFrameLayout.addView(mCButtons[i]);
			ViewUtil.setSize(mCButtons[i], jisupic_Width[i], jisupic_Height[i]);
			ViewUtil.setMargins(mCButtons[i], jisupicX[i], 0, jisupicY[i], 0);
			// Each button gets its slot index as view id and a style numbered from 1, and is
			// created disabled.
			mCButtons[i].setId(i);
			mCButtons[i].setStyle(1, i+1);
			mCButtons[i].setEnabled(false);

			mLabelCountryJisu[i] = new LUILabel(getContext());

			jisuBtnFrameLayout.addView(mLabelCountryJisu[i]);

			ViewUtil.setSize(mLabelCountryJisu[i], 100, 50);
			ViewUtil.setMargins(mLabelCountryJisu[i], jisustringX[i], 0, jisustringY[i], 0);
			ViewUtil.setTextSize(mLabelCountryJisu[i], 15);
			mLabelCountryJisu[i].setLines(2);
			// Labels are two lines tall, with fake bold added on top of their current paint flags.
			// Each starts with a fixed placeholder value set through setJisuString.
			mLabelCountryJisu[i].setPaintFlags(mLabelCountryJisu[i].getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
			setJisuString(i, const_.S4(9241));
		}
	}


	/************************************************************
	 * @brief OnActivate
	 * @param beforState : 이전의 상태
	 *************************************************************/
	@Override
	public void OnActivate(int beforState) {
		// Button 0 is pressed and selected before PressButton(0), so activating shows slot 0
		// selected and sends a fresh batch request. viewInitialize must have run first, because
		// mCButtons is read here.
		mCButtons[0].pressButton();
		mCButtons[0].setSelected(true);
		PressButton(0);
		super.OnActivate(beforState);
	}

	/**************************************************************
	 * @brief 조회 버튼 누를때 State 설정 하는 함수
	 * @param _id : 조회 버튼의 id
	 **************************************************************/
	public void PressButton(int _id) {


		// Releases the old button before pressing the new one, so only one stays pressed; _id must
		// be 0 to 9. Every press resends the same batch for all slots, whatever _id is.
		mCButtons[mState].releaseButton();
		mState = _id;
		mCButtons[mState].pressButton();
		sendRequest();
	}

	/************************************************************
	 * @brief startWaitIndicator
	 *************************************************************/
	public void startWaitIndicator()
	{
		// Any earlier cover is removed first, so repeated requests never stack covers.
		deleteWaitCover();
		makeWaitCover();
		m_waitCover.start();
	}

	/************************************************************
	 * @brief stopWaitIndicator
	 *************************************************************/
	public void stopWaitIndicator()
	{
		// With no cover present, this only runs deleteWaitCover, which then does nothing.
		if(m_waitCover != null) m_waitCover.stop();
		deleteWaitCover();
	}

	/************************************************************
	 * @brief waitCover 생성
	 *************************************************************/
	private void makeWaitCover()
	{
		m_waitCover = new SUIWaitCover(getContext());
		m_waitCover.initSUIWaitCover(this, 0);
	}

	/************************************************************
	 * @brief waitCover 삭제
	 *************************************************************/
	private void deleteWaitCover()
	{
		if (m_waitCover!=null) {
			// Detaches the cover only if it still has a parent, then drops the reference so
			// makeWaitCover builds a new one.
			ViewGroup group =((ViewGroup)m_waitCover.getParent());
			if (group!=null) group.removeView(m_waitCover);
			m_waitCover =null;
		}
	}

	/**
	 * The table listener callbacks here are empty, so these events have no effect on this view.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

	}

	@Override
	public void onScrollEnd() {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked,
			int clickedPos) {

	}

	@Override
	public void onCheckedChanged(ImageView buttonView, boolean isChecked,
			int clickedPos) {

	}
}
