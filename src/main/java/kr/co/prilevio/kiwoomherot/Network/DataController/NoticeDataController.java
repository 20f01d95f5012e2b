/*
 * Handles kind 78 notice packets, which need at least 7 fields. Field 0 selects the case: one
 * const_ code shows a multi-login popup on the main activity, and another shows a system popup
 * whose button finishes the app. If neither code matches and field 1 converts to 8, the body goes
 * to the global data handler. Any other packet opens a plain notice popup, kept so closeNotiPopup
 * can dismiss it.
 */
package kr.co.prilevio.kiwoomherot.Network.DataController;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUINotiPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class NoticeDataController
{
    public LUINotiPopup m_NotiPopup;
    public String[] m_packetData;

    public void OnReceivePacket(int nKind, Object pPacket)
    {
        if (nKind == 78 && pPacket != null)
        {
            m_packetData = (String[]) pPacket;

            if (m_packetData.length < 7)
                return;

            // Field 4 is the title and field 6 is the body. The title is used only by the plain
            // popup.
            String strTitle = m_packetData[4];
            String _data = m_packetData[6];

            int nRealRepeat = ViewUtil.toInt(m_packetData[1]);

            // The code checks come before the nRealRepeat check, so a packet matching either code
            // never reaches onMessageData.
            if (m_packetData[0].equals(const_.S3(8975)))
            {
                // Any visible multi-login popup is dismissed first, so only one is open at a time.
                if (App.getInstance().getMainStartActivity().mMultiLogin_Popup != null && App.getInstance().getMainStartActivity().mMultiLogin_Popup.isShow())
                {
                    App.getInstance().getMainStartActivity().mMultiLogin_Popup.dismissDialog();
                }

                App.getInstance().getMainStartActivity().mMultiLogin_Home = m_packetData[0];
                App.getInstance().getMainStartActivity().mMultiLogin_Popup = new LUINotiPopup(App.getInstance().getMainStartActivity(), const_.S3(8976), _data, const_.S3(8977));

                App.getInstance().getMainStartActivity().mMultiLogin_Popup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener()
                {
                    @Override
                    public boolean onPressButton(int _key)
                    {
                        // Pressing the button clears both the marker and the popup reference that
                        // the check above relies on.
                        App.getInstance().getMainStartActivity().mMultiLogin_Home = "";
                        App.getInstance().getMainStartActivity().mMultiLogin_Popup = null;
                        return true;
                    }
                });

                App.getInstance().getMainStartActivity().mMultiLogin_Popup.showDialog();
            }
            else if(m_packetData[0].equals(const_.S3(8978)) )
            {
                App.getInstance().getMainStartActivity().mMultiLogin_Home = m_packetData[0];

                // A local object, not stored, so closeNotiPopup cannot reach this popup.
                SUIPopup m_Popup_InforBox = new SUIPopup( App.getInstance().getMainStartActivity() );
                m_Popup_InforBox.initPopup( SUIPopup.POPUP_SYSTEM_C3, null, const_.S3(8976), _data );
                m_Popup_InforBox.addBtn( const_.S3(8977) );
                m_Popup_InforBox.setSystemPopupDelegate(new SUIPopup.SUISystemPopupDelegate()
                {
                    @Override
                    public void dialogBtn1()
                    {
                        App.getInstance().getConnectionManager().doAppFinish();
                    }

                    @Override
                    public void dialogBtn2()
                    {

                    }

                    @Override
                    public void dialogBtn3()
                    {

                    }
                });
                m_Popup_InforBox.show();
            }
            else if( nRealRepeat == 8 )
            {
                App.getInstance().getGlobalData().onMessageData( _data );
            }
            else
            {

                // Replaces the reference without dismissing an earlier popup, so closeNotiPopup
                // reaches only the newest one.
                m_NotiPopup = new LUINotiPopup(App.getInstance().getMainStartActivity(), strTitle, _data, const_.S3(8977) );

                m_NotiPopup.showDialog();
            }
        }
    }

    public void closeNotiPopup()
    {
        if (m_NotiPopup != null)
        {
            if (m_NotiPopup.isShow())
                m_NotiPopup.dismissDialog();

            m_NotiPopup = null;
        }
    }
}
