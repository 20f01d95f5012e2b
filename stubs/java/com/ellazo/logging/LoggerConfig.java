// Stand-in for the certificate service's logging configuration: the loggers, levels and default level read from its settings.
package com.ellazo.logging;

import java.util.Map;

public class LoggerConfig {
    final Map loggers;
    final Map levels;
    final String defaultLevel;

    public LoggerConfig(Map loggers, Map levels, String defaultLevel) {
        this.loggers = loggers;
        this.levels = levels;
        this.defaultLevel = defaultLevel;
    }
}
