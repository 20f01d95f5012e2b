/*
 * List of queued objects shared between threads: PutData appends, GetData removes and returns the
 * first entry with a matching nID, and Clear empties the list, each while holding this queue's
 * lock.
 */
package com.telvolin.datamanager;

import java.util.LinkedList;

public class MTSDataQueue
{
    public LinkedList<Object> m_Queue = new LinkedList<Object>();

    public MTSDataQueue()
    {
    }


    public void	Clear()
    {
        synchronized(this) {
            m_Queue.clear();
        }
    }
    public Object GetData(int nID)
    {
        Object v = null;
        synchronized(this) {
            for (int i = 0, nCnt = m_Queue.size(); i < nCnt; i++)
            {
                v = m_Queue.get(i);
                // Every queued object must be an MTSDataQueObj, or this cast throws
                // ClassCastException.
                MTSDataQueObj pDQObj = (MTSDataQueObj) v;
                if (pDQObj.nID == nID) {
                    m_Queue.remove(i);
                    return v;
                }
            }

            v = null;
        }
        return v;
    }
    public boolean	IsEmpty()
    {
        return m_Queue.isEmpty();
    }
    public int		PutData(int nID, Object v)
    {
        synchronized(this) {
            if (m_Queue.add(v) == false)
                return -1;
        }
        return 0;
    }
}
