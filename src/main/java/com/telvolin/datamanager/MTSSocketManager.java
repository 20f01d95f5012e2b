/*
 * Runs one TCP connection on its own thread. Start spawns the thread, which connects and then
 * loops. Each pass writes the packets queued by SendPacket, and it rebuilds incoming gateway
 * packets into the receive queue that RecvPacket drains. The manager hears of connect, disconnect
 * and errors through callbacks. Suspend and Resume pause the loop through a shared monitor, and
 * Stop sets a volatile flag that the loop checks between steps. An idle timer sends a ping after
 * 20 seconds without incoming data and raises an error after 30.
 */
package com.telvolin.datamanager;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

/*
 MTS Socket 관리 통합관리자 Class
 MTSSocketManager Infra
*/

public class MTSSocketManager implements Runnable
{
	/**
	 * Connect timeout in seconds, shared by every instance; SetConnectionTimeout keeps it within 1
	 * to 60.
	 */
	public static int g_nConnectTimeoutSec = 10;			
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Socket Gateway Packet Header Size
	//////////////////////////////////////////////////////////////////////////////////////
	public static final int GW_HDR_SIZE = 12;
		
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Socket Member Variables
	//////////////////////////////////////////////////////////////////////////////////////
	public MTSDataManager m_pManager;
	public String m_strServerAddress;
	public int m_nServerPort;
	public Thread m_pThread;
	public Socket m_Socket;
	public InputStream m_is;
	public OutputStream m_os;	
	/**
	 * Set by Stop or by the first OnError, and checked by the socket thread between steps.
	 */
	public volatile boolean m_bIsThreadStoped;
	/**
	 * Time of the last received data in milliseconds, used as the base for the ping and timeout
	 * checks in run.
	 */
	public long m_nRecvTime;
	/**
	 * Marks that the ping for the current idle period already went out, so only one is sent before
	 * the 30 second limit.
	 */
	public boolean m_bSendPing;
	/**
	 * Monitor that SuspendedWait waits on and Resume notifies.
	 */
	public Object m_objSync;
	public volatile boolean m_bSuspended;
	/**
	 * When Resume passes true, an error raised while suspended is dropped instead of reported.
	 */
	public boolean m_bClearError;
	/**
	 * Caller threads fill the send queue and drain the receive queue, while the socket thread does
	 * the opposite.
	 */
	public MTSPacketQueue m_SendQueue;
	public MTSPacketQueue m_RecvQueue;
	
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Socket Constructor
	//////////////////////////////////////////////////////////////////////////////////////
	public MTSSocketManager(MTSDataManager pManager, String strServerAddress, int nServerPort)
	{	
		m_pManager = pManager;
		m_strServerAddress = new String(strServerAddress);
		m_nServerPort = nServerPort;
		m_pThread = null;
		m_Socket = null;
		m_SendQueue = new MTSPacketQueue();
		m_RecvQueue = new MTSPacketQueue();
		m_bIsThreadStoped = false;
		m_nRecvTime = 0;
		m_bSendPing = false;
		m_objSync = new Object();
		m_bSuspended = false;
		m_bClearError = false;
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Close Socket
	//////////////////////////////////////////////////////////////////////////////////////
	private int Close()
	{
		// Without an open socket nothing is closed and OnDisconnect is not called.
		if(m_Socket != null)
		{
			try
			{
				if(m_os != null)
				{
					m_os.close();
					m_os = null;
				}
				if(m_is != null)
				{
					m_is.close();
					m_is = null;
				}
				m_Socket.close();
				m_Socket = null;
			}
			catch (IOException e)
			{
			}
			
			m_pManager.OnDisconnect(this);
		}
		
		return 0;
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Network Connect
	//////////////////////////////////////////////////////////////////////////////////////
	private int Connect(String strAddress, int nPort)
	{
		// Returns -2 when no network is connected, -1 on any connect failure and 0 once both
		// streams are open; run maps these to error codes.
		if(App.EVMC)
		{
			// No usable network connection: report as not permitted
			if(!ViewUtil.isWifiConnected(App.getInstance().getMainStartActivity()) && 
					!ViewUtil.isMobileConnected(App.getInstance().getMainStartActivity()) && 
					!ViewUtil.isNetworkConnected(App.getInstance().getMainStartActivity()) &&
					!( (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) && ViewUtil.isWimaxConnected(App.getInstance().getMainStartActivity()) )) {
				return -2;
			}
		}
		
		m_Socket = new Socket();
		
		InetSocketAddress sa = new InetSocketAddress(strAddress, nPort);

		int ret = -1;
		try {
			// The timeout is given in milliseconds, so the default of 10 seconds becomes 10000.
			m_Socket.connect(sa, g_nConnectTimeoutSec * 1000);
			m_is = m_Socket.getInputStream();
			m_os = m_Socket.getOutputStream();
			ret = 0;
		}
		catch (SocketTimeoutException e) {
		}
		catch (UnknownHostException e) {
		}
		catch (IOException e) {
		}
		
		return ret;
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Called When Network Error
	//////////////////////////////////////////////////////////////////////////////////////
	private void OnError(int nErrCode)
	{
		// Only the first error is handled, and it also stops the loop. If suspended, this blocks
		// the socket thread until Resume, and Resume(true) discards the error.
		if(!m_bIsThreadStoped)
		{
			m_bIsThreadStoped = true;
			if(m_bSuspended)
			{
				SuspendedWait();
				if(m_bClearError)
					return;
			}
			m_pManager.OnSockError(nErrCode, this);
		}	
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Send Data Packet Through Network
	//////////////////////////////////////////////////////////////////////////////////////
	private int Send(byte[] PacketData, int nLength)
	{
		int ret;
		
		try 
		{			
			// A failure here returns -1, and run reports it as a socket error.
			m_os.write(PacketData, 0, nLength);
			m_os.flush();
			ret = 0;
		}
		catch (IOException e) 
		{
			ret = -1;
		}
		
		return ret;
	}
	
	public static void SetConnectionTimeout(int nSec)
	{
		// Clamps to 1..60 seconds, so 0 becomes 1 and 90 becomes 60; only later Connect calls see
		// the new value.
		if(nSec < 1)
			nSec = 1;
		else if(nSec > 60)
			nSec = 60;

		g_nConnectTimeoutSec = nSec;
	}
	
	private void SuspendedWait()
	{
		synchronized (m_objSync) {
			// Loops on the flag so that a wakeup while still suspended goes back to waiting.
			while(m_bSuspended)
			{
				try {
					m_objSync.wait();
				}
				catch (InterruptedException e) {
				}
				catch (IllegalMonitorStateException e) {
				}
			}
		}
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Receive Applicaton Packet
	//////////////////////////////////////////////////////////////////////////////////////
	public byte[] RecvPacket()
	{
		// Returns null until a complete packet has arrived; each array returned holds the header
		// followed by the body.
		if(m_RecvQueue.IsEmpty()) return null;
		return m_RecvQueue.GetData();
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Socket Resume
	//////////////////////////////////////////////////////////////////////////////////////
	public void Resume(boolean bClearError)
	{
		// The flags are set before notifying so that a woken thread sees them.
		m_bClearError = bClearError;
		m_bSuspended = false;
		
		synchronized (m_objSync) {
			try {
				m_objSync.notifyAll();
			}
			catch (IllegalMonitorStateException e) {
			}
		}
		
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Send Application Packet Through Socket
	//////////////////////////////////////////////////////////////////////////////////////
	public int SendPacket(byte[] PacketData)
	{
		// Null is ignored; other packets are queued and written later by the socket thread.
		if(PacketData == null)
			return 0;
		
		return m_SendQueue.PutData(PacketData);
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Start Socket Thread
	//////////////////////////////////////////////////////////////////////////////////////
	public void Start()
	{
		// Clears any suspension left over so the new thread starts running.
		m_bSuspended = false;
		m_bClearError = false;
		
		m_pThread = new Thread(this);
		m_pThread.start();
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Stop Socket Thread
	//////////////////////////////////////////////////////////////////////////////////////
	public void Stop(boolean bWait)
	{
		// Resume(true) wakes a thread parked in SuspendedWait or OnError and silences any pending
		// error.
		m_bIsThreadStoped = true;
		Resume(true);
		// With bWait the caller polls every 5 ms until the thread ends, then drops the thread and
		// manager references.
		if(m_pThread != null && bWait)
		{
			while(m_pThread.isAlive())
			{
				try{
					Thread.sleep(5);
				}
				catch (InterruptedException e) {}
			}
			
			m_pThread = null;
			m_pManager = null;
		}
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////
	////////// Suspend Socket
	//////////////////////////////////////////////////////////////////////////////////////
	public void Suspend()
	{
		m_bClearError = false;
		// The socket thread sees this at its next flag check.
		m_bSuspended = true;
	}	
	

	//////////////////////////////////////////////////////////////////////////////////////
	////////// Thread Runtime Entry
	//////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void run()
	{		
		int ret;
		
		ret = Connect(m_strServerAddress, m_nServerPort);
		if(ret == -1)			
			OnError(MTSDataManager.ERRCODE_CONNECT);					
		else if(ret == -2)
			OnError(MTSDataManager.ERRCODE_REACHABILITY);
		else
		{			
			m_pManager.OnConnect(this);			
			m_nRecvTime = System.currentTimeMillis();
			m_bSendPing = false;
			
			byte[] PacketData = null;
			byte[] HeaderData = new byte[GW_HDR_SIZE];
			boolean bHdrRead = false;
			int nRead, nLength;
			int nRecvSize;
			
			nRecvSize = 0;
			nLength = GW_HDR_SIZE;
			
			while(!m_bIsThreadStoped)
			{
				if(m_bSuspended)
				{
					SuspendedWait();
					continue;
				}
				
				boolean bSent = false, bRecv = false;
				
				// Drains the whole send queue before reading; a failed write reports an error and
				// leaves the rest queued.
				while(!m_bIsThreadStoped && !m_bSuspended && !m_SendQueue.IsEmpty())
				{
					byte[] pData = m_SendQueue.GetData();
					if(pData == null) break;
					ret = Send(pData, pData.length);
					if(ret != 0)					
					{
						OnError(MTSDataManager.ERRCODE_SOCKET);
						break;
					}
					bSent = true;
				}
								
				while(!m_bIsThreadStoped && !m_bSuspended)
				{
					try {
						// Reading only when available reports bytes keeps the loop from blocking,
						// so it can still send, suspend or stop.
						ret = m_is.available();
					}
					catch (IOException e1) {
						ret = -1;
						OnError(MTSDataManager.ERRCODE_SOCKET);
					}
					
					if(ret <= 0) break;
					
					//////////////////////////////////////////////////////
					//////////////////////// Read
					//////////////////////////////////////////////////////
										
					// 헤더를 읽는 중이면 헤더 버퍼, 아니면 데이타 버퍼에 읽음
					byte[] pBuffer = bHdrRead ? PacketData : HeaderData;
					try {							
						// Reads at most what the current stage still needs, placing the bytes
						// after those already received.
						nRead = m_is.read(pBuffer, nRecvSize, nLength - nRecvSize);
					}
					catch (IOException e)
					{
						nRead = -1;
						OnError(MTSDataManager.ERRCODE_SOCKET);
					}

					// After a read error OnError has set the stop flag, so continuing ends the
					// loop.
					if(nRead <= 0) continue;
					
					nRecvSize += nRead;			
					
					if(nRecvSize >= nLength)
					{
						// 헤더 수신 완료 : 전체 패킷 길이로 버퍼 할당
						if(!bHdrRead)
						{
							int nBodyLength;
							try {
								// A body length of 100 gives a 113 byte buffer: 12 header bytes,
								// 100 body bytes and a trailing zero. The header is copied in and
								// reading resumes at offset 12.
								nBodyLength = Integer.parseInt(new String(HeaderData, 7, 5));
							}
							catch (NumberFormatException e) {
								nBodyLength = -1;
							}
							// A non-numeric or negative length ends the connection with a socket
							// error.
							if(nBodyLength < 0)
							{
								OnError(MTSDataManager.ERRCODE_SOCKET);
								break;
							}
							nLength = nBodyLength + GW_HDR_SIZE;
							PacketData = new byte[nLength+1];
							PacketData[nLength] = (byte)0;
							System.arraycopy(HeaderData, 0, PacketData, 0, GW_HDR_SIZE);
							bHdrRead = true;
						}
						
						// Checked again because a zero body length completes the packet right
						// after the header.
						if(nRecvSize >= nLength)
						{
							// Put received Data in Recv Q
							m_RecvQueue.PutData(PacketData);

							PacketData = null;
							bHdrRead = false;
							nLength = GW_HDR_SIZE;
							nRecvSize = 0;
						}
					}
					
					bRecv = true;					
					
					//////////////////////////////////////////////////////
				}
												
				if(m_bIsThreadStoped) break;
				if(m_bSuspended) continue;
				
				// Only an idle pass checks the timer and sleeps 50 ms; a pass that sent or
				// received loops again at once.
				if(!bSent && !bRecv)
				{
					long nCurTime = System.currentTimeMillis();									
					// After 20 seconds without data one ping goes out, and if nothing arrives by
					// 30 seconds the error ends the connection. Sending alone never restarts this
					// timer.
					if(nCurTime >= (m_nRecvTime + 20 * 1000))
					{
						if(!m_bSendPing)
						{
							m_pManager.SendPing();
							m_bSendPing = true;
						}						
						else if(nCurTime >= (m_nRecvTime + 30 * 1000))
						{
							OnError(6000);
						}
					}

					if(m_bIsThreadStoped) break;
					if(m_bSuspended) continue;
					
					try {
						Thread.sleep(50);
					}
					catch (InterruptedException e) {
					}
				}
				else if(bRecv)
				{
					// Any received bytes restart the idle timer and allow a new ping.
					m_nRecvTime = System.currentTimeMillis();
					m_bSendPing = false;
				}
			}
			
			// Reached when the loop stops, whether through Stop or through an error.
			Close();
		}
	}
}
