package com.telvolin.datamanager;

import java.util.LinkedList;

/**
 * First-in first-out queue of raw packets between the socket thread and the data manager's worker.
 * Both threads use it, so every access is synchronized.
 */
public class MTSPacketQueue
{
    public LinkedList<byte[]> m_Queue = new LinkedList<byte[]>();

    public MTSPacketQueue()
    {
    }

    /**
     * Appends the packet and returns 0. A null packet is not queued and returns -1.
     */
    public synchronized int PutData(byte[] pData)
    {
        if(pData == null)
        {
            return -1;
        }
        m_Queue.addLast(pData);
        return 0;
    }

    /**
     * Removes and returns the oldest packet, or null when the queue is empty.
     */
    public synchronized byte[] GetData()
    {
        if(m_Queue.isEmpty())
        {
            return null;
        }
        return m_Queue.removeFirst();
    }

    public synchronized boolean IsEmpty()
    {
        return m_Queue.isEmpty();
    }
}
