/*
 * Delays and batches screen refreshes from real-time data. Callers report the start and end of
 * real-time updates and of scrolling through `setRealtimeEvent`. That method picks a delay and
 * re-posts `m_Runnable` on `m_Handler`. When the runnable fires, it stores the result of a static
 * method, looked up by names decoded at run time and called with false, into
 * `m_RunningTimerState`. It then calls the listener, which must be set before then.
 */
package kr.co.prilevio.kiwoomherot.util;

import android.os.Handler;

import com.telvolin.datamanager.MTSService;

import unnamed.StringDecryptor;

public class RealDataTimer 
{
	public OnRealDataTimerListener m_listener;
	
	public interface OnRealDataTimerListener 
	{
		public abstract void onRealDataUpdate();
	}
	
	public Handler m_Handler = new Handler();
	/**
	 * A boxed Boolean that `setRealtimeEvent` uses as the running flag. It is set true on start,
	 * false on end, and reassigned by the runnable.
	 */
	public Boolean m_RunningTimerState = false;
	
	public long m_StartTime;
	public long m_EndTime;
	
	/**
	 * Delay in milliseconds before the runnable fires. It is chosen from the traffic state on
	 * start and changed for the scroll events of some styles.
	 */
	public int m_TimeOutValue = 200;
	
	public static final int REALDATATIMER_REALTIME_START = 0;
	public static final int REALDATATIMER_REALTIME_END   = 1;
	public static final int REALDATATIMER_SCROLL_START   = 2;
	public static final int REALDATATIMER_SCROLL_END     = 3;
	
	public static final int REALDATATIMER_GWANSIM        = 0;
	public static final int REALDATATIMER_JANGO          = 1;
	public static final int REALDATATIMER_HOGA           = 2;
	public static final int REALDATATIMER_SELECTEDJONMOKMANAGER = 3;
	public static final int REALDATATIMER_SISE          = 4;
	
	public int m_Style = REALDATATIMER_GWANSIM;

	/**
	 * Cancels any other pending post of the runnable, then calls the listener. A null listener
	 * throws `NullPointerException` here.
	 */
	private void updateRealData()
	{
		m_Handler.removeCallbacks(m_Runnable);
		m_listener.onRealDataUpdate();
	}
	public Runnable m_Runnable = new Runnable()
	{
		@Override
		public void run()
		{
			try
			{
				// Class and method are resolved reflectively from encoded names
				m_RunningTimerState = (Boolean) Class.forName(StringDecryptor.decodeBytesVariant5(1842807201, new byte[]{}, 1242828961, 1312982246)).getMethod(StringDecryptor.decodeBytesVariant2(481934365, new byte[]{}, 1233459725), new Class[]{Boolean.TYPE}).invoke(null, new Object[]{Boolean.valueOf(false)});
				
				updateRealData();
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		// Throws the original Throwable unchanged through the generic cast. Checked exceptions
		// from the reflective call therefore escape `run()` without being wrapped.
		@SuppressWarnings("unchecked")
		private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			throw (T) thrown;
		}
	};
	public int getTimeOutValue()
	{
		return m_TimeOutValue;
	}
	public void setOnRealDataTimerListener(OnRealDataTimerListener listener)
	{
		m_listener = listener;
	}
	public void setRealtimeEvent(int _iEvent)
	{
		switch (_iEvent)
		{
			case REALDATATIMER_REALTIME_START:
			{
				// A repeated start while running returns early, so it does not push back the delay
				// already scheduled.
				if (m_RunningTimerState)
				{
					return;
				}
				// Traffic states 0 to 4 map to 1000, 800, 600, 400 and 200 ms, getting 200 ms
				// shorter at each step. Any other value keeps the previous delay.
				switch (MTSService.mStateTraffic)
				{
					case 0:
					{
						m_TimeOutValue = 1000;
						break;
					}
					case 1:
					{
						m_TimeOutValue = 800;
						break;
					}
					case 2:
					{
						m_TimeOutValue = 600;
						break;
					}
					case 3:
					{
						m_TimeOutValue = 400;
						break;
					}
					case 4:
					{ 
						m_TimeOutValue = 200;
						break;
					}
				}
				m_RunningTimerState = true;
				break;
			}
			case REALDATATIMER_REALTIME_END:
			{
				// End cancels the pending post and returns without scheduling a new one.
				if (m_RunningTimerState)
	            {
	                m_RunningTimerState = false;
	                m_Handler.removeCallbacks(m_Runnable);
	            }
				return;
			}
			case REALDATATIMER_SCROLL_START:
			{
				if (!m_RunningTimerState)
				{
					return;
				}
				// Only the GWANSIM and JANGO styles slow down to 500 ms while scrolling. Other
				// styles are still re-posted with their current delay.
				if(m_Style == REALDATATIMER_GWANSIM || m_Style == REALDATATIMER_JANGO)
					m_TimeOutValue = 500;
				break;
			}
			case REALDATATIMER_SCROLL_END:
			{
				if (!m_RunningTimerState)
				{
					return;
				}
				if(m_Style == REALDATATIMER_GWANSIM || m_Style == REALDATATIMER_JANGO)
					m_TimeOutValue = 200;
				break;
			}
			default:
				return;
		}
		// Removing before posting keeps at most one pending run. For example, a scroll start in
		// GWANSIM style reschedules the refresh 500 ms from now.
		m_Handler.removeCallbacks(m_Runnable);
		m_Handler.postDelayed(m_Runnable, m_TimeOutValue);
	}
	public void setStyle(int _iStyle)
	{
		m_Style = _iStyle;
	}
}
