/*
 * Queue entry that carries a numeric ID, a payload object, a name string, an int, a second object
 * and an optional view ID.
 */
package com.telvolin.datamanager;

public class MTSDataQueObj
{
    public int		nID;
    public Object      pObj;
    public String		strIOName;
    public int		nWidXY;
    public Object		pDC;
    public String		strViewID;

    public MTSDataQueObj(int a_nID, Object a_v, String a_strIOName, int a_nWidXY, Object a_pDC)
    {
        nID        = a_nID;
        pObj       = a_v;
        strIOName  = a_strIOName;
        nWidXY     = a_nWidXY;
        pDC        = a_pDC;
        // The five-argument form leaves the view ID null.
        strViewID  = null;
    }
    public MTSDataQueObj(int a_nID, Object a_v, String a_strIOName, int a_nWidXY, Object a_pDC, String a_strViewID)
    {
        nID        = a_nID;
        pObj       = a_v;
        strIOName  = a_strIOName;
        nWidXY     = a_nWidXY;
        pDC        = a_pDC;
        strViewID  = a_strViewID;
    }
}
