/*
 * Static helpers that hand out an event builder for an SdkLogger at a level. When that level is
 * enabled, the logger's own builder is returned; otherwise the shared NoopEventBuilder instance
 * is, so callers get a builder either way. isLevelEnabled maps a level's integer to the matching
 * per-level check. newEventBuilder builds a DefaultEventBuilder without checking the level at all.
 */
package com.garritor;

public abstract class LoggingHelper {
    public static EventBuilder atDebug(SdkLogger logger) {
        if (logger.isDebugEnabled()) {
            return logger.makeLoggingEventBuilder(LogLevel.DEBUG);
        }
        return NoopEventBuilder.getInstance();
    }

    public static EventBuilder atError(SdkLogger logger) {
        if (logger.isErrorEnabled()) {
            return logger.makeLoggingEventBuilder(LogLevel.ERROR);
        }
        return NoopEventBuilder.getInstance();
    }

    public static EventBuilder atInfo(SdkLogger logger) {
        if (logger.isInfoEnabled()) {
            return logger.makeLoggingEventBuilder(LogLevel.INFO);
        }
        return NoopEventBuilder.getInstance();
    }

    /**
     * Unlike the fixed-level helpers, this leaves the enablement test to the logger's
     * isEnabledForLevel.
     */
    public static EventBuilder atLevel(SdkLogger logger, LogLevel level) {
        if (logger.isEnabledForLevel(level)) {
            return logger.makeLoggingEventBuilder(level);
        }
        return NoopEventBuilder.getInstance();
    }

    public static EventBuilder atTrace(SdkLogger logger) {
        if (logger.isTraceEnabled()) {
            return logger.makeLoggingEventBuilder(LogLevel.TRACE);
        }
        return NoopEventBuilder.getInstance();
    }

    public static EventBuilder atWarn(SdkLogger logger) {
        if (logger.isWarnEnabled()) {
            return logger.makeLoggingEventBuilder(LogLevel.WARN);
        }
        return NoopEventBuilder.getInstance();
    }

    public static boolean isLevelEnabled(SdkLogger logger, LogLevel level) {
        // Levels are matched by integer: 0 trace, 10 debug, 20 info, 30 warn, 40 error. For
        // example, a level whose toInt is 20 returns isInfoEnabled().
        int levelInt = level.toInt();
        if (levelInt == 0) {
            return logger.isTraceEnabled();
        }
        if (levelInt == 10) {
            return logger.isDebugEnabled();
        }
        if (levelInt == 20) {
            return logger.isInfoEnabled();
        }
        if (levelInt == 30) {
            return logger.isWarnEnabled();
        }
        if (levelInt == 40) {
            return logger.isErrorEnabled();
        }
        // Any other integer, such as 15, is rejected with an IllegalArgumentException naming the
        // level.
        throw new IllegalArgumentException("Level [" + level + "] not recognized.");
    }

    public static EventBuilder newEventBuilder(SdkLogger logger, LogLevel level) {
        // No enablement check is made here, so the builder is created even when the level is off.
        return new DefaultEventBuilder(logger, level);
    }
}
