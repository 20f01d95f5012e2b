package unnamed;

import android.os.Handler;

import java.util.TimerTask;

public class PeriodicTimer$1 extends TimerTask {
        public final PeriodicTimer periodicTimer;
        public PeriodicTimer$1(final PeriodicTimer periodicTimer) {
            super();
            this.periodicTimer = periodicTimer;
        }
		@Override
		public void run() {
			try {
				// Post the code to the Handler
				Runnable r = new PeriodicTimer$1$1(this);
				Handler handler = PeriodicTimer.getHandler(this.periodicTimer);
				((Boolean) handler.getClass()
						.getMethod(StringDecoder.decodeLeading(new byte[]{}, -643322380, 1544366953, -383369338), Runnable.class)
						.invoke(handler, r)).booleanValue();
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		/**
		 * Rethrows any throwable without declaring it.
		 */
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
