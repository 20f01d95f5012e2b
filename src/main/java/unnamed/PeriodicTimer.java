package unnamed;

import android.os.Handler;

import java.util.Timer;

import java.util.TimerTask;

/**
 * Starts a periodic task on a java.util.Timer and posts each tick
 * to an Android Handler.
 *
 */
public class PeriodicTimer {
	public int period;
	public long counter;

	public Timer timer;
	public TimerTask timerTask;
	public Handler handler;
	public interface TickListener {
		/**
		 * Method invoked when the periodic task has run once.
		 * 
		 * @param count number of ticks delivered before this one
		 */
		public void onTick(long count);
	}
	
	public TickListener listener;
	
	/**
	 * Creates new instance of PeriodicTimer
	 * 
	 * @param _period period between successive task executions.
	 */
	public PeriodicTimer(int _period) {
		period = _period;
	}

	public static long getCounter(PeriodicTimer periodicTimer) {
		return periodicTimer.counter;
	}

	public static TickListener getListener(PeriodicTimer periodicTimer) {
		return periodicTimer.listener;
	}

	/**
	 * Increments the counter and returns its previous value.
	 */
	public static long incrementCounter(PeriodicTimer periodicTimer) {
		return periodicTimer.counter++;
	}

	public static Handler getHandler(PeriodicTimer periodicTimer) {
		return periodicTimer.handler;
	}
	
	/**
	 * Sets the listener that will be called once the timer ticks
	 */
	public void setListener(TickListener _listerner) {
		listener = _listerner;
	}
	
	/**
	 * Starts the periodic timer if it is not active.
	 */
	public void start() {
		try {
			if(handler == null) {
				counter = 0;
				
				handler = new Handler();

				timerTask = new TimerTask() {
					@Override
					public void run() {
						try {
							// Post the code to the Handler
							Runnable r = new Runnable() {
								@Override
								public void run() {
									PeriodicTimer.getListener(PeriodicTimer.this).onTick(PeriodicTimer.getCounter(PeriodicTimer.this));
									PeriodicTimer.incrementCounter(PeriodicTimer.this);
								}
							};
							Handler handler = PeriodicTimer.getHandler(PeriodicTimer.this);
							((Boolean) handler.getClass()
									.getMethod(StringDecoder.decode(new byte[]{}, -643322380, 1544366953, -383369338), Runnable.class)
									.invoke(handler, r)).booleanValue();
						} catch (Throwable thrown) {
							throw rethrow(thrown);
						}
					}
				};
				
				if(timer==null){
					timer = new Timer();
					try {
					
						timer.schedule(timerTask, 0, period);
					
					} catch (Exception e) {
						e.getClass()
								.getMethod(StringDecoder.decode(1038534287, -2021274826, new byte[]{}))
								.invoke(e);
					}
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Stops the periodic timer if it is active.
	 * {@link TickListener} will no longer be called.
	 */
	public void stop() {
		try {
			if (timer!=null){
				timer.getClass().getMethod(StringDecoder.decode(1142615525, -172880636, new byte[]{}))
						.invoke(timer);
			}
			timer = null;
			if(timerTask != null){
				((Boolean) timerTask.getClass()
						.getMethod(StringDecoder.decode(1142615525, -172880636, new byte[]{})).invoke(timerTask))
						.booleanValue();
			}
			timerTask = null;
			handler = null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Returns if the periodic time is started
	 * 
	 * @return true if its started.
	 */
	public boolean isRunning() {
		return (handler != null);
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
