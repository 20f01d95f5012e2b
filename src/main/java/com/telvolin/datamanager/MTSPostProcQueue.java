package com.telvolin.datamanager;

import java.util.LinkedList;

/**
 * Queue of post-process requests (download, key exchange, logon) that the data manager's worker
 * thread runs one at a time. Requests are posted from other threads.
 */
public class MTSPostProcQueue
{
    public LinkedList<Integer> m_Queue = new LinkedList<Integer>();

    public MTSPostProcQueue()
    {
    }

    /**
     * Appends a request. 0 means "nothing" to GetNext, so it is not queued.
     */
    public synchronized void Add(int nType)
    {
        if(nType == 0)
        {
            return;
        }
        m_Queue.addLast(Integer.valueOf(nType));
    }

    /**
     * Removes and returns the oldest request, or 0 when none is waiting.
     */
    public synchronized int GetNext()
    {
        if(m_Queue.isEmpty())
        {
            return 0;
        }
        return m_Queue.removeFirst().intValue();
    }
}
