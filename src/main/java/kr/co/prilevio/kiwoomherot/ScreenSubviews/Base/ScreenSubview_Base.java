/*
 * A base view that owns up to 64 network data controllers and one shared real-time registration.
 * Subclasses add controllers through addDC, which numbers each one and registers any real-time
 * data the service holds for its IO name. unLoadSubViews detaches every controller and clears the
 * registration. Data events reach onDataEvent, which does nothing at this level.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.telvolin.datamanager.MTSService;
import com.telvolin.ttsnet.TTSNetDataController;

import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIFrameLayout;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DataEventListener;
import unnamed.RealtimeRegistration;

public class ScreenSubview_Base extends TTSUIFrameLayout implements DataEventListener {

	public ViewGroup mContentView;

	public TTSNetDataController[] m_pDC;
	public int m_nCntDC;
	public int m_nTRIDBase = 0;

	public RealtimeRegistration m_pRealtimeDC;

	public ScreenSubview_Base(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	public ScreenSubview_Base(Context context) {
		super(context);
		init();
	}

	public ScreenSubview_Base(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ScreenSubview_Base(int x, int y, int sx, int sy) {
		super(x, y, sx, sy);
		init();
	}

	private void init() {
		// The 64 fixed slots cap how many controllers addDC can add.
		m_pDC = new TTSNetDataController[64];
		loadSubviews();
	}

	public void unLoadSubViews() {
		RemoveAllDCs();
	}

	/**
	 * An empty hook for subclasses, called from init during construction.
	 */
	public void loadSubviews() {
	}

	private void RemoveAllDCs() {
		for (int ii = 0; ii < m_nCntDC; ii++) {
			m_pDC[ii].RemoveReceiver();
			m_pDC[ii] = null;
		}
		// The slot array is gone after this, so addDC cannot be used again on this view.
		m_pDC = null;
		m_nCntDC = 0;

		if (m_pRealtimeDC != null) {
			m_pRealtimeDC.clear();
			m_pRealtimeDC = null;
		}
	}

	private void initDC(TTSNetDataController _dc, int nViewID, String _strIOname) {
		_dc.SetIOName(_strIOname);
		m_pDC[m_nCntDC] = _dc;
		m_nCntDC++;

		byte[] baRealData = App.getInstance().getService().GetGIDC(_strIOname);
		if (baRealData != null && baRealData.length > 0) {
			// The registration is made once, with the IO name of the first controller that has
			// real-time data. Later controllers only add their data to it.
			if (m_pRealtimeDC == null) {
				m_pRealtimeDC = new RealtimeRegistration(this, nViewID);
				m_pRealtimeDC.setIoName(_strIOname);
			}

			m_pRealtimeDC.addRealtimeData(baRealData);
		}
	}

	public TTSNetDataController addDC(int _classType, String _strIOname, int _viewID) {
		TTSNetDataController _dc;
		switch (_classType) {
			case 1:
				// TR ids rise from m_nTRIDBase in the order controllers are added: with a base of
				// 100, the third controller gets 102.
				_dc = new NormalDataController(this, _viewID, m_nCntDC + m_nTRIDBase);
				break;
			case 2:
				_dc = new WingDataController(this, _viewID, m_nCntDC + m_nTRIDBase);
				break;
			case 3:
				_dc = new EtcDataController(this, _viewID, m_nCntDC + m_nTRIDBase);
				break;
			default:
				// Any type other than 1, 2 or 3 gets a plain controller.
				_dc = new TTSNetDataController(this, _viewID, m_nCntDC + m_nTRIDBase);
				break;
		}

		initDC(_dc, _viewID, _strIOname);
		return _dc;
	}

	public void registerRealtimes(TTSNetDataController pDC, int nViewID) {
		if (pDC == null) {
			return;
		}

		MTSService service = App.getInstance().getService();
		if (service == null)
			return;

		byte[] baRealData = service.GetGIDC(pDC.m_ioName);
		// 실시간
		if (baRealData != null && baRealData.length > 0) {
			// Unlike initDC, this path sets no IO name on a registration it creates.
			if (m_pRealtimeDC == null) {
				m_pRealtimeDC = new RealtimeRegistration(this, nViewID);
			}
			m_pRealtimeDC.addRealtimeData(baRealData);
		}
	}

	public void deregisterRealtimes(TTSNetDataController pDC) {
		if (pDC != null) {
			MTSService service = App.getInstance().getService();
			if (service == null)
				return;

			byte[] baRealData = service.GetGIDC(pDC.m_ioName);
			// 실시간
			if (baRealData != null && baRealData.length > 0) {
				// A registration must already exist whenever this IO name has real-time data.
				m_pRealtimeDC.removeRealtimeData(baRealData);
			}
		}
	}

	//모든 실시간 등록을 해제한다.
	public void deRegisterAllRealtimes() {
		if (m_pRealtimeDC != null) {
			// The registration object is kept, so later register calls reuse it.
			m_pRealtimeDC.clear();
		}
	}

	@Override
	public int onDataEvent(int nEventID, Object obj, Object pDataController) {
		return 0;
	}
}
