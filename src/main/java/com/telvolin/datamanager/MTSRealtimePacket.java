package com.telvolin.datamanager;

/**
 * One realtime push after MTSDataManager has split it: the realtime class (GIDC), the key it is
 * about (DKEY, for instance a stock code) and the FID values in the order that the class's format
 * (OnRealtimeDataFormatUpdate) gives.
 */
public class MTSRealtimePacket
{
    public byte     GIDC;
    public String   DKEY;
    public int      Count;
    public String[] FIDVal;

    /**
     * strGIDC is the packet's class token: its first character is the GIDC and the rest is the
     * key. For example "B005930" gives GIDC 'B' (66) and DKEY "005930". An empty token gives GIDC 0
     * and an empty key.
     */
    public MTSRealtimePacket(byte bySeq, String strGIDC, int nCount, String[] pData)
    {
        if(strGIDC == null || strGIDC.length() == 0)
        {
            GIDC = 0;
            DKEY = "";
        }
        else
        {
            GIDC = (byte)strGIDC.charAt(0);
            DKEY = strGIDC.substring(1).trim();
        }
        Count = nCount;
        FIDVal = (pData != null) ? pData : new String[0];
    }
}
