package unnamed;

public class PeriodicTimer$1$1 implements Runnable {
        public final PeriodicTimer$1 outer;
        public PeriodicTimer$1$1(final PeriodicTimer$1 outer) {
            this.outer = outer;
        }
		@Override
		public void run() {
			PeriodicTimer.getListener(this.outer.periodicTimer).onTick(PeriodicTimer.getCounter(this.outer.periodicTimer));
			PeriodicTimer.incrementCounter(this.outer.periodicTimer);
		}
	}
