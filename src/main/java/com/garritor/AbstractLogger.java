/*
 * Provides a serializable base for loggers. It keeps only a name, forwards each fluent at-level
 * builder and level query to LoggingHelper with itself as the logger, and leaves the per-level
 * checks and message overloads to concrete subclasses. On deserialization readResolve swaps the
 * stream copy for whatever LoggerFactory returns for the same name. The constructor does not set
 * name, so subclasses must assign it before getName or that lookup give a usable value.
 */
package com.garritor;

import java.io.ObjectStreamException;
import java.io.Serializable;

abstract class AbstractLogger implements Logger, Serializable {


    /**
     * Fixed stream version. Changing it makes loggers serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 7535258609338176893L;

    /**
     * Logger name, assigned by subclasses. It is the only state declared here and the key
     * readResolve uses to find the logger again.
     */
    protected String name;

    /**
     * Leaves name null, so getName returns null until a subclass sets it.
     */
    public AbstractLogger() {
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Java serialization calls this after reading an instance, and the object it returns replaces
     * the deserialized one. The caller therefore gets the factory's logger for this name, not the
     * copy rebuilt from the stream.
     */
    public Object readResolve() throws ObjectStreamException {
        return LoggerFactory.getLogger(this.getName());
    }


    /**
     * Each at-level method passes this logger to LoggingHelper. A subclass gets the fluent API
     * just by implementing the abstract checks and message methods below.
     */
    @Override
    public LoggingEventBuilder atDebug() {
        return LoggingHelper.atDebug(this);
    }

    @Override
    public LoggingEventBuilder atInfo() {
        return LoggingHelper.atInfo(this);
    }

    @Override
    public LoggingEventBuilder atWarn() {
        return LoggingHelper.atWarn(this);
    }

    @Override
    public LoggingEventBuilder atError() {
        return LoggingHelper.atError(this);
    }

    @Override
    public LoggingEventBuilder atTrace() {
        return LoggingHelper.atTrace(this);
    }

    /**
     * Same delegation, but the caller picks the level, for code that decides it at run time.
     */
    @Override
    public LoggingEventBuilder atLevel(LogLevel level) {
        return LoggingHelper.atLevel(this, level);
    }

    /**
     * The answer comes from LoggingHelper given this logger, not from a field held here.
     */
    @Override
    public boolean isEnabledForLevel(LogLevel level) {
        return LoggingHelper.isLevelEnabled(this, level);
    }

    /**
     * Event builders for an explicit level are created by the same helper the fluent methods use.
     */
    @Override
    public LoggingEventBuilder makeLoggingEventBuilder(LogLevel level) {
        return LoggingHelper.createEventBuilder(this, level);
    }

    /**
     * Every method from here on is abstract. For each of the five levels a concrete logger must
     * supply the enabled check and the plain, one-argument, two-argument, varargs and throwable
     * overloads, each with and without a Marker.
     */
    @Override
    public abstract boolean isTraceEnabled();

    @Override
    public abstract void trace(String msg);

    @Override
    public abstract void trace(String format, Object arg);

    @Override
    public abstract void trace(String format, Object arg1, Object arg2);

    public abstract void trace(String format, Object... arguments);

    @Override
    public abstract void trace(String msg, Throwable t);

    /**
     * The Marker overloads mirror the plain ones with a Marker in front, and the check also takes
     * the marker, so enablement can be answered per marker.
     */
    public abstract boolean isTraceEnabled(Marker marker);

    public abstract void trace(Marker marker, String msg);

    public abstract void trace(Marker marker, String format, Object arg);

    public abstract void trace(Marker marker, String format, Object arg1,
                               Object arg2);

    public abstract void trace(Marker marker, String format, Object... argArray);

    public abstract void trace(Marker marker, String msg, Throwable t);


    @Override
    public abstract boolean isDebugEnabled();

    public abstract void debug(String msg);

    public abstract void debug(String format, Object arg);

    public abstract void debug(String format, Object arg1, Object arg2);

    public abstract void debug(String format, Object... arguments);

    public abstract void debug(String msg, Throwable t);

    public abstract boolean isDebugEnabled(Marker marker);

    public abstract void debug(Marker marker, String msg);

    public abstract void debug(Marker marker, String format, Object arg);

    public abstract void debug(Marker marker, String format, Object arg1,
                               Object arg2);

    public abstract void debug(Marker marker, String format, Object... arguments);

    public abstract void debug(Marker marker, String msg, Throwable t);


    @Override
    public abstract boolean isInfoEnabled();

    public abstract void info(String msg);

    public abstract void info(String format, Object arg);

    public abstract void info(String format, Object arg1, Object arg2);

    public abstract void info(String format, Object... arguments);

    public abstract void info(String msg, Throwable t);

    public abstract boolean isInfoEnabled(Marker marker);

    public abstract void info(Marker marker, String msg);

    public abstract void info(Marker marker, String format, Object arg);

    public abstract void info(Marker marker, String format, Object arg1,
                              Object arg2);

    public abstract void info(Marker marker, String format, Object... arguments);

    public abstract void info(Marker marker, String msg, Throwable t);


    @Override
    public abstract boolean isWarnEnabled();

    public abstract void warn(String msg);

    public abstract void warn(String format, Object arg);

    public abstract void warn(String format, Object arg1, Object arg2);

    public abstract void warn(String format, Object... arguments);

    public abstract void warn(String msg, Throwable t);

    public abstract boolean isWarnEnabled(Marker marker);

    public abstract void warn(Marker marker, String msg);

    public abstract void warn(Marker marker, String format, Object arg);

    public abstract void warn(Marker marker, String format, Object arg1,
                              Object arg2);

    public abstract void warn(Marker marker, String format, Object... arguments);

    public abstract void warn(Marker marker, String msg, Throwable t);


    @Override
    public abstract boolean isErrorEnabled();

    @Override
    public abstract void error(String msg);

    public abstract void error(String format, Object arg);

    public abstract void error(String format, Object arg1, Object arg2);

    public abstract void error(String format, Object... arguments);

    @Override
    public abstract void error(String msg, Throwable t);


    public abstract boolean isErrorEnabled(Marker marker);

    public abstract void error(Marker marker, String msg);

    public abstract void error(Marker marker, String format, Object arg);

    public abstract void error(Marker marker, String format, Object arg1,
                               Object arg2);

    public abstract void error(Marker marker, String format, Object... arguments);

    public abstract void error(Marker marker, String msg, Throwable t);

}
