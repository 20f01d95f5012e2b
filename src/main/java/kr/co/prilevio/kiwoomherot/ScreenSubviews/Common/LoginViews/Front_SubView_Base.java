/*
 * A FrameLayout base for the login sub-views that owns data controllers and one shared realtime
 * registration. Each constructor calls init, which allocates room for 64 controllers and then
 * calls the overridable loadSubviews, so subclasses build their UI inside the base constructor.
 * addDC creates and registers a controller, and unLoadSubViews detaches and drops all of them.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telvolin.ttsnet.TTSNetDataController;

import kr.co.prilevio.kiwoomherot.Network.DataController.EtcDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DataEventListener;
import unnamed.RealtimeRegistration;

public class Front_SubView_Base extends FrameLayout  implements DataEventListener 
{

	/**
	 * Slots 0 to m_nCntDC-1 are filled in order by initDC; a 65th add runs past the 64-slot array.
	 */
	public TTSNetDataController[]			m_pDC;
	public int						m_nCntDC = 0;
	public RealtimeRegistration	m_pRealtimeDC;

	/**
	 * Added to the slot index to form each controller's id, so the first gets 10 and the third 12.
	 */
	public final static int TR_ID_MIN = 10;
	
	public Front_SubView_Base(Context context) 
	{
		super(context);
		init();
	}
	
	public Front_SubView_Base(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init();
	}
	
	public Front_SubView_Base(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init();
	}	

	private void init()
	{
		m_pDC = new TTSNetDataController[64];

        loadSubviews();
	}
	
	/**
	 * Detaches each stored controller, then sets the array itself to null, so addDC cannot be used
	 * after unload.
	 */
	private void RemoveAllDCs()
	{
		for(int i = 0; i < m_nCntDC; i ++)
		{
			m_pDC[i].RemoveReceiver();
			m_pDC[i] = null;
		}

        m_pDC = null;
		m_nCntDC = 0;

		if(m_pRealtimeDC != null)
		{
			m_pRealtimeDC.clear();
			m_pRealtimeDC = null;
		}
	}
	
	public void unLoadSubViews()
	{
		RemoveAllDCs();
	}
	
	public void loadSubviews()
	{}
	
	/**
	 * Takes the realtime id block for the IO name. Only a non-empty block creates the shared
	 * RealtimeRegistration, lazily on first need, and adds to it.
	 */
	private void initDC(TTSNetDataController _dc, int nViewID, String _strIOname)
	{
		_dc.SetIOName(_strIOname);
		
		m_pDC[m_nCntDC++] 	= _dc;
        byte[] gidc = App.getInstance().getService().GetGIDC(_strIOname);

		if(gidc != null && gidc.length > 0)
		{
			if(m_pRealtimeDC == null)
			{
				m_pRealtimeDC   = new RealtimeRegistration(this, nViewID);
			}
			
			m_pRealtimeDC.addRealtimeData(gidc);
		}
	}
	
	/**
	 * Type 1, 2 or 3 picks the Normal, Wing or Etc controller, and any other value the plain
	 * TTSNetDataController. The id is computed before initDC increments the count, so with two
	 * stored the next gets 12.
	 */
	public TTSNetDataController addDC(int _classType, String _strIOname, int _viewID)
	{
		TTSNetDataController dc;

		// class 만들기
		switch(_classType)
		{
		case 1:
			dc = new NormalDataController(this, _viewID, m_nCntDC + TR_ID_MIN);
			break;
		case 2:
			dc = new WingDataController(this, _viewID, m_nCntDC + TR_ID_MIN);
			break;
		case 3:
			dc = new EtcDataController(this, _viewID, m_nCntDC + TR_ID_MIN);
			break;
		default:
			dc = new TTSNetDataController(this, _viewID, m_nCntDC + TR_ID_MIN);
			break;
		}
		
		initDC(dc, _viewID, _strIOname);
		
		return dc;
	}
	
	@Override
	public int onDataEvent( int nKind, Object pPacket, Object pDataController )
    {
		return 0;
    }
	
    public void OnActivate( int nState )
    {
    }

	/**
	 * Clears realtime registrations but keeps the registration object and the controllers, unlike
	 * RemoveAllDCs.
	 */
	public void deRegisterAllRealtimes()
	{
		if(m_pRealtimeDC != null)
			m_pRealtimeDC.clear();
	}	
	
}
