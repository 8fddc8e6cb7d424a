/*
 * Holds shared static task objects, plus two guards that throw with a message when a reference is
 * null or an int is not positive.
 */
package app.worker2;

import app.compat2.MonetHttpFactory;

import app.ui.calendar.CompositeHandler;

public abstract class Tasks {

    public static final MonetHttpFactory ioTask = new MonetHttpFactory(18);

    /**
     * Its run does nothing, and its toString gives "EmptyRunnable".
     */
    public static final TaskRunnable noopTask = new TaskRunnable(0);

    public static final MonetHttpFactory mainTask = new MonetHttpFactory(17);

    public static final CompositeHandler computeTask = new CompositeHandler(18);

    public static final CompositeHandler idleTask = new CompositeHandler(19);

    public static final void requireNonNull(Object instance, String message) {
        if (instance == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Zero is rejected too: requirePositive(0, "size") throws IllegalArgumentException with "size
     * > 0 required but it was 0".
     */
    public static final void requirePositive(int value, String message) {
        if (value <= 0) {
            throw new IllegalArgumentException(message + " > 0 required but it was " + value);
        }
    }

}
