/*
 * Wraps LogFactoryLoader.load() as a PrivilegedAction, returning whatever it loads.
 */
package com.garritor;

import java.security.PrivilegedAction;

public final class LoggerFactoryAction implements PrivilegedAction<Object> {
    @Override
    public final Object run() {
        return LogFactoryLoader.load();
    }
}
