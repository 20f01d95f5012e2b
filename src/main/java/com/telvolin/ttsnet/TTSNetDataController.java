/*
 * Links one DataEventListener to the shared static MTSService: requests go out through g_pService
 * with this controller as the callback target, and incoming packets come back through
 * OnReceivePacketCheckReceiver, which sends kind 83 to a reconnect popup and every other kind to
 * the receiver's onDataEvent. Both constructors classify the receiver by its runtime class as view
 * controller, screen subview or none, and GetWidXY packs that type, the view ID and the
 * transaction ID into one routing number. RemoveReceiver unregisters from the service and drops
 * the receiver, and finalize calls it as well.
 */
package com.telvolin.ttsnet;

import com.telvolin.datamanager.MTSService;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DataEventListener;
import unnamed.ViewUtil;

public class TTSNetDataController {
    /**
     * Shared by every controller; the ioName constructor, requests, RemoveReceiver and the
     * GetWidXY fallback all throw NullPointerException while it is null.
     */
    public static MTSService g_pService;

    public static final int PKT_RCV_VIEW_TYPE_VS = 0; // view controller
    public static final int PKT_RCV_VIEW_TYPE_SCRN = 1; // screen subview
    public static final int PKT_RCV_VIEW_TYPE_NONE = 0xff;

    public static final char SEPERATOR_ARRAY = 11;

    /**
     * Ends up in the low byte of GetWidXY, while the view ID sits in the byte above it and the
     * type flags at 0x4000 and 0x8000, so view IDs up to 0x3F and transaction IDs up to 0xFF keep
     * the fields apart.
     */
    public int m_nTrID;
    public int m_nViewID; //화면 widxy
    public String m_ioName;

    public int m_nViewType;
    public DataEventListener m_pReceiver;


    public static final int DC_TYPE_NORMAL = 1;
    public static final int DC_TYPE_WING = 2;
    public static final int DC_TYPE_ETC = 3;
    public static final int DC_TYPE_CHART = 4;
    public static final int DC_TYPE_KWANSIM = 5;

    public static final char PERCENTAGE = '%';
    public static final String FID_GRIDSTART = "$";
    public static final String FID_GRIDEND = "$$";
    public static final String FID_GUBN = "GUBN";
    public static final String FID_COLS = "COLS";
    public static final String FID_ROWS = "ROWS";
    public static final String FID_AKEY = "AKEY";
    public static final String FID_DKEY = "DKEY";
    public static final String FID_CNT = "CNT";
    public static final String FID_IONAME = "IONM";
    public static final String FID_SAVE = "SAVE";
    public static final String FID_STAT = "STAT";
    public static final String FID_GID = "GID";

    public TTSNetDataController(DataEventListener pReceiver, int nViewID, int nTrID)
    {
        m_pReceiver = pReceiver;

        m_nViewID = nViewID;
        m_nTrID = nTrID;
        m_ioName = null;
        // The type is chosen by looking up class names at runtime; if any looked-up class cannot
        // be found, the receiver is treated as having no type.
        try {
            Class tmpCls = Class.forName("kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController");
            if(tmpCls.isInstance(pReceiver))
            {
                m_nViewType = PKT_RCV_VIEW_TYPE_VS;
            }
            else
            {

                Class tmpCls2 = Class.forName("kr.co.prilevio.kiwoomherot.ScreenSubviews.Base.ScreenSubview_Base");

                // Both subview base classes give the same screen-subview type.
                if(tmpCls2.isInstance(pReceiver)
                        || Class.forName("kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews.Front_SubView_Base").isInstance(pReceiver))
                    m_nViewType = PKT_RCV_VIEW_TYPE_SCRN;
                else
                    m_nViewType = PKT_RCV_VIEW_TYPE_NONE;
            }

        } catch (ClassNotFoundException e) {
            m_nViewType = PKT_RCV_VIEW_TYPE_NONE;
        }

    }

    // service lookup by ioName
    public TTSNetDataController(DataEventListener pReceiver, String _ioName )
    {
        m_pReceiver = pReceiver;
        SetIOName(_ioName);

        // The service's fixed value is split into bits 8 to 15 for the view ID and the low byte
        // for the transaction ID, e.g. 0x0512 gives view 5 and transaction 0x12.
        int nTmp = g_pService.GetFixedWidXY(_ioName);
        m_nViewID = (nTmp >> 8) & 0xFF;
        m_nTrID = nTmp & 0xFF;

        try {
            Class tmpCls = Class.forName("kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController");
            if(tmpCls.isInstance(pReceiver))
            {
                m_nViewType = PKT_RCV_VIEW_TYPE_VS;
            }
            else
            {

                Class tmpCls2 = Class.forName("kr.co.prilevio.kiwoomherot.ScreenSubviews.Base.ScreenSubview_Base");


                if(tmpCls2.isInstance(pReceiver)
                        || Class.forName("kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.LoginViews.Front_SubView_Base").isInstance(pReceiver) )
                    m_nViewType = PKT_RCV_VIEW_TYPE_SCRN;
                else
                    m_nViewType = PKT_RCV_VIEW_TYPE_NONE;
            }

        } catch (ClassNotFoundException e) {
            m_nViewType = PKT_RCV_VIEW_TYPE_NONE;
        }

    }

    public int GetWidXY()
    {
        int nWidXY = 0;
        switch (m_nViewType)
        {
            case PKT_RCV_VIEW_TYPE_VS:
                // Worked case: a view controller with view ID 3 and transaction ID 7 gives 0x8000
                // | 0x0300, then | 0x07 below, which is 0x8307.
                nWidXY = 0x8000 | (m_nViewID << 8);
                break;
            case PKT_RCV_VIEW_TYPE_SCRN:
                nWidXY = 0x4000 | (m_nViewID << 8);
                break;
            default:
                nWidXY = 0x00000000 | (m_nViewID << 8);
                break;
        }

        // Combined with OR, so transaction ID bits above 0xFF would overlap the view ID byte.
        nWidXY |= m_nTrID;

        // This can hold only for the untyped case with view ID 0, since the other two types set
        // bit 15 or 14; then, if an ioName is set, the service's fixed value replaces the whole
        // result.
        if( (nWidXY >> 8) == 0 )    // no view id: fall back to the ioName lookup
        {
            if(m_ioName != null && !"".equals(m_ioName)){

                int warningRemove = g_pService.GetFixedWidXY(m_ioName);
                nWidXY = warningRemove;
            }
        }

        return nWidXY;
    }

    public boolean OnKeyErrorPacket(int nKind, Object pPacket)
    {
        boolean bRtn = false;
        // Returns true for kind 83 with a packet as soon as the popup is shown, whatever the user
        // later chooses.
        if(nKind == 83 && pPacket != null )
        {
            bRtn = true;
            SUIPopup mPopup = new SUIPopup(App.getInstance().getMainStartActivity());
            mPopup.initPopup(11,
                    null,
                    const_.S2(5658),
                    const_.S2(5659)
            );

            mPopup.addBtn(const_.S2(5660),null);
            mPopup.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate() {
                @Override
                public void dialogBtn1() {
                    // The reconnect mode is set before BeginProcess(1) is called; the other two
                    // buttons do nothing.
                    App.getInstance().getConnectionManager().setReconnectMode(true);
                    App.getInstance().getConnectionManager().BeginProcess(1);
                }

                @Override
                public void dialogBtn2() {

                }

                @Override
                public void dialogBtn3() {

                }
            });
            mPopup.show();
        }

        return bRtn;
    }

    public boolean OnMessagePacket(int nKind, Object pPacket)
    {
        boolean bRtn = false;
        // Only kind 77 with a non-null packet is handled; anything else returns false.
        if(nKind != 77 || pPacket == null ) {
            return false;
        }

        // The packet must be a String[] with at least two entries, the message type as text at
        // index 0 and the message at index 1; otherwise the cast or the indexing throws.
        String[] pData = (String[])pPacket;
        int nMsgType = ViewUtil.toInt(pData[0]);

        bRtn = true;
        String sMessage = pData[1];
        // Only view-controller receivers get the message, but true is returned even when nothing
        // was delivered; the cast matches because this type is set only for
        // TTSUIChildViewController instances.
        if(m_nViewType == PKT_RCV_VIEW_TYPE_VS)
        {
            ((TTSUIChildViewController)m_pReceiver).OnMessagePacket(nMsgType, sMessage);
        }

        return bRtn;
    }

    public void OnReceivePacket(int nKind, Object pPacket)
    {
        // No null check here, so a call after RemoveReceiver throws NullPointerException;
        // OnReceivePacketCheckReceiver is the guarded entry point.
        m_pReceiver.onDataEvent(nKind, pPacket, this);
    }

    public void OnReceivePacketCheckReceiver(int nKind, Object pPacket)
    {
        // After RemoveReceiver, packets are dropped silently, and the boolean result of
        // OnKeyErrorPacket is ignored.
        if(m_pReceiver != null)
        {
            if( nKind == 83 )
            {
                OnKeyErrorPacket(nKind, pPacket);
            }
            else
            {
                OnReceivePacket(nKind, pPacket);
            }
        }
    }

    public void RemoveReceiver()
    {
        // The service is told while this controller still holds its receiver, and only then is the
        // receiver cleared.
        g_pService.OnDestroyDC(this);
        m_pReceiver = null;
    }

    public int SendRequestChart(String strIOName, String strFields)
    {
        // Each request wrapper passes a fixed kind code, the caller's strings and this controller
        // to the service, and returns the service's error code unchanged.
        int nErrCode = g_pService.SendRequest(67, strIOName, strFields, this);
        return nErrCode;
    }

    public int SendRequestEtc(String strField1, String strParam )
    {
        int nErrCode = g_pService.SendRequest(69, strField1, strParam, this);
        return nErrCode;
    }

    public int SendRequestKwansim(String strField1, String strFields )
    {
        int nErrCode = g_pService.SendRequest(71, strField1, strFields, this);
        return nErrCode;
    }

    public int SendRequestNormal(String strIOName, String strFields )
    {
        int nErrCode = g_pService.SendRequest(84, strIOName, strFields, this);

        return nErrCode;
    }

    public int SendRequestWings(String strIOName, String strFields, String strTransId)
    {
        // Unlike the other wrappers, this one goes through SendRequestW and also passes the
        // transaction ID string.
        int nErrCode = g_pService.SendRequestW(87, strIOName, strFields, this, strTransId);

        return nErrCode;
    }


    public int SendRtimeCls()
    {
        // Without an ioName nothing is sent and 0 is returned without calling the service.
        if(m_ioName == null )
            return 0;

        int nErrCode = g_pService.SendRequest(83, m_ioName, null, this);
        return nErrCode;
    }

    public void SetIOName(String strIOName)
    {
        // The name is stored as a new String copy; a null argument throws NullPointerException
        // here.
        if(m_ioName != null) m_ioName = null;
        m_ioName = new String(strIOName);
    }

    @Override
    public void finalize(){
        // Runs RemoveReceiver on collection, so OnDestroyDC reaches the service even when the
        // owner never called it, and a second time when the owner already did.
        RemoveReceiver();

        if(m_ioName != null) m_ioName = null;

        try {
            // Any throwable from the superclass finalize is ignored.
            super.finalize();
        } catch (Throwable throwable) { }
    }
}
