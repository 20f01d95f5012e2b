/*
 * Dispatches realtime packets to objects registered under DKEY keys, where "" means every key.
 * OnReceiveRTPacket copies the packet fields and then gathers receivers from the "" key, from a
 * selected key when DKEY is the current stock code, and from DKEY itself. It calls each receiver's
 * public OnReceiveRTPacket(RealtimeAdapter) by reflection. Receivers read values with
 * StringForFID, which uses the stored GIDC. m_stateADT holds delivery off until the first
 * registration and while the map is being changed.
 */
package kr.co.prilevio.kiwoomherot.Network.DataController;

import com.telvolin.datamanager.MTSRealtimePacket;
import com.telvolin.datamanager.MTSService;
import com.cyvinix.const_;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherot.proto.App;

public class RealtimeAdapter
{
    public static final String SELECTED_DKEY = "SELECTED";

    public interface OnRealtimeAdapterListener
    {
        void onChangePacket(RealtimeAdapter adapter);
    }

    public OnRealtimeAdapterListener listener;

    public MTSService mService;

    public boolean m_stateADT = false;
    public HashMap<String, ArrayList<Object>> m_controlsMap = new HashMap<String, ArrayList<Object>>();

    public byte m_rtGIDC = 0;
    public String m_rtDKEY = null;
    public int m_rtCount = 0;
    public String[] m_rtValues = null;

    /**
     * Moves the list stored under a const_ key to DKey.
     */
    public void ChangeDKeyToSelected(String DKey)
    {
        ChangeDkey(const_.S3(8979), DKey);
    }

    public void ChangeDkey(String oldDKey, String newDKey)
    {
        m_stateADT = false;

        // Null keys become "", the same key RegisterControl uses for null.
        if (oldDKey == null)
            oldDKey = "";
        if (newDKey == null)
            newDKey = "";

        ArrayList<Object> m_newControls = m_controlsMap.get(oldDKey);
        m_controlsMap.remove(oldDKey);
        // Overwrites any list already under newDKey. A missing oldDKey maps newDKey to null, which
        // dispatch treats as having no receivers.
        m_controlsMap.put(newDKey, m_newControls);

        m_stateADT = true;
    }

    public RealtimeAdapter()
    {
        mService = App.getInstance().getService();
    }

    public void OnReceiveRTPacket(MTSRealtimePacket rtPacket)
    {
        if (!m_stateADT)
            return;

        m_rtGIDC = rtPacket.GIDC;
        m_rtDKEY = new String(rtPacket.DKEY);
        m_rtCount = rtPacket.Count;
        // Cloned so changeData edits this copy, not the packet.
        m_rtValues = rtPacket.FIDVal.clone();

        ArrayList<Object> m_receiv = new ArrayList<Object>();

        if(m_controlsMap.get("") !=null)
            m_receiv.addAll(m_controlsMap.get(""));

        // A control registered under more than one matching key is called once for each key.
        if (m_rtDKEY.compareTo(App.getInstance().getMainStartActivity().mHyunjongmokManager.getJongmokCode()) == 0)
        {
            String strSelectedKey = const_.S3(8980);

            if(m_controlsMap.get(strSelectedKey) != null)
                m_receiv.addAll(m_controlsMap.get(strSelectedKey));
        }

        if( m_controlsMap.get(m_rtDKEY) != null)
            m_receiv.addAll(m_controlsMap.get(m_rtDKEY));

        for (Object m_cls : m_receiv)
        {
            // A null entry ends delivery for the rest of the list.
            if (m_cls == null)
                return;

            try
            {
                // getMethod finds only public methods. Failures are printed and the loop goes on
                // to the next receiver.
                Method m_method = m_cls.getClass().getMethod("OnReceiveRTPacket", RealtimeAdapter.class);
                m_method.invoke(m_cls, this);

                // The listener runs after each successful call, so once per receiver.
                if (listener != null)
                    listener.onChangePacket(this);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends to the existing list without removing duplicates.
     */
    public void RegisterControl(String dKey, Object... cls)
    {
        if (dKey == null && cls == null)
            return;

        if (dKey == null)
            dKey = "";

        ArrayList<Object> controlArray = new ArrayList<Object>();

        if (m_controlsMap.get(dKey) != null)
            controlArray = m_controlsMap.get(dKey);

        for (Object o : cls)
            controlArray.add(o);

        m_controlsMap.put(dKey, controlArray);

        m_stateADT = true;
    }

    /**
     * Removes the first equal entry for each argument. The same list is then stored again under
     * its key.
     */
    public void RemoveControl(String dKey, Object... cls)
    {
        if (dKey == null && cls == null)
            return;

        if (dKey == null)
            dKey = "";

        if (m_controlsMap.get(dKey) == null)
            return;

        m_stateADT = false;

        ArrayList<Object> controlArray = m_controlsMap.get(dKey);

        for (Object o : cls)
            controlArray.remove(o);

        m_controlsMap.remove(dKey);

        m_controlsMap.put(dKey, controlArray);

        m_stateADT = true;
    }

    public String StringForFID(int fid)
    {
        // A negative index means the FID is not part of this GIDC, which gives null.
        final int index = mService.GetRtDataIndex(fid, m_rtGIDC);

        if (index >= 0)
            return m_rtValues[index];
        else
            return null;
    }

    /**
     * Changes are visible to receivers called later in the same dispatch.
     */
    public void changeData(int fid, String data)
    {
        final int index = mService.GetRtDataIndex(fid, m_rtGIDC);

        if (index >= 0)
            m_rtValues[index] = data;
    }

    public String getDKEY()
    {
        return m_rtDKEY;
    }

    public byte getGIDC()
    {
        return m_rtGIDC;
    }

    public void setListener(OnRealtimeAdapterListener _listener)
    {
        listener = _listener;
    }

    /**
     * Ignores m_stateADT and the listener, sends only to "" receivers, and swallows all
     * exceptions.
     */
    public void testRtDataS()
    {
        m_rtGIDC = 83;
        m_rtDKEY = "";
        m_rtCount = 1;
        m_rtValues = new String[1];
        m_rtValues[0] = const_.S3(8981);

        ArrayList<Object> m_receiv = m_controlsMap.get(m_rtDKEY);

        if (m_receiv != null)
        {
            for (Object m_cls : m_receiv)
            {
                try
                {
                    Method m_method = m_cls.getClass().getMethod("OnReceiveRTPacket", RealtimeAdapter.class);
                    m_method.invoke(m_cls, this);
                }
                catch (Exception e)
                {

                }
            }
        }
    }

}
