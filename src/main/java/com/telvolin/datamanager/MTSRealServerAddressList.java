package com.telvolin.datamanager;

import java.util.ArrayList;

/**
 * The two server address lists of a session: the L4 (pre-logon) list that the connection manager
 * hands in, and the real-server list that the pre-logon reply carries. Each list is a string of
 * addresses separated by commas, semicolons, '|' or blanks; Get...NextAddress moves round it.
 *
 * The system property "telvolin.server", when set, replaces both lists, so a run or a test points
 * the client at a server of its own choosing (this machine) instead of the addresses in the code.
 */
public class MTSRealServerAddressList
{
    public static final String SETTING_SERVER = "telvolin.server";

    public ArrayList<String> m_arL4Address = new ArrayList<String>();
    public int               m_nL4Index = 0;
    public ArrayList<String> m_arAddress = new ArrayList<String>();
    public int               m_nIndex = 0;

    public MTSRealServerAddressList()
    {
    }

    /**
     * Splits an address list. The setting, when present, is used in place of strList. Empty
     * entries are dropped.
     */
    public static ArrayList<String> ParseAddressList(String strList)
    {
        String strSetting = System.getProperty(SETTING_SERVER);
        if(strSetting != null && strSetting.trim().length() > 0)
        {
            strList = strSetting;
        }
        ArrayList<String> arList = new ArrayList<String>();
        if(strList == null)
        {
            return arList;
        }
        for(String s : strList.split("[,;| \\t\\r\\n\\x00]+"))
        {
            if(s.length() > 0)
            {
                arList.add(s);
            }
        }
        return arList;
    }

    /**
     * A single address as the client uses it: the first address of the setting when it is set,
     * else the given address.
     */
    public static String Resolve(String strAddress)
    {
        ArrayList<String> arList = ParseAddressList(strAddress);
        return arList.isEmpty() ? strAddress : arList.get(0);
    }

    public void InitL4Address(String strList)
    {
        m_arL4Address = ParseAddressList(strList);
        m_nL4Index = 0;
    }

    /** The current L4 address, or null when the list is empty. */
    public String GetL4CurAddress()
    {
        if(m_arL4Address.isEmpty())
        {
            return null;
        }
        return m_arL4Address.get(m_nL4Index);
    }

    /** Moves to the next L4 address (after the last comes the first) and returns it. */
    public String GetL4NextAddress()
    {
        if(m_arL4Address.isEmpty())
        {
            return null;
        }
        m_nL4Index = (m_nL4Index + 1) % m_arL4Address.size();
        return m_arL4Address.get(m_nL4Index);
    }

    public void InitAddress(String strList)
    {
        m_arAddress = ParseAddressList(strList);
        m_nIndex = 0;
    }

    /** The current real-server address, or null when the list is empty. */
    public String GetCurAddress()
    {
        if(m_arAddress.isEmpty())
        {
            return null;
        }
        return m_arAddress.get(m_nIndex);
    }

    /** Moves to the next real-server address (after the last comes the first) and returns it. */
    public String GetNextAddress()
    {
        if(m_arAddress.isEmpty())
        {
            return null;
        }
        m_nIndex = (m_nIndex + 1) % m_arAddress.size();
        return m_arAddress.get(m_nIndex);
    }
}
