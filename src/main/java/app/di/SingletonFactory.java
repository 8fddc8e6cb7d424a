package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

/**
 * Every get() call builds a new retained lifecycle. ServiceComponent wraps this factory with
 * DoubleCheck.provider.
 */
public final class SingletonFactory implements Provider {
    @Override
    public final Object get() {

        return new RetainedLifecycleImpl();
    }
}
