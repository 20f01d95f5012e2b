/*
 * Bundles a message code, an int detail and an arbitrary object into one notification.
 */
package com.telvolin.datamanager;

public class MTSNoti
{
	public int			msg;
	public int			info;
    public Object       obj;

    public MTSNoti(int nMsg, int nInfo, Object pObj)
    {
        msg = nMsg;
        info = nInfo;
        obj = pObj;
    }
};
