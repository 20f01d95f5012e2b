// Stand-in for the certificate service's logger factory: loggers write to android.util.Log.
package com.ellazo.logging;

public class LoggerFactory {
    private static final LoggerFactory instance = new LoggerFactory();
    private LoggerConfig config;

    public static LoggerFactory getInstance() {
        return instance;
    }

    public void init(LoggerConfig config) {
        this.config = config;
    }

    public Logger getLogger(Class<?> owner) {
        return new Logger(owner.getSimpleName());
    }
}
