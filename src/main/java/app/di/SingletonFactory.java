package app.di;

import app.injector.ViewModelStore;

import app.provider.ItemPublisher;

/**
 * Every get() call builds a new ViewModelStore. ServiceComponent wraps this factory with
 * ProviderFactory.singleton.
 */
public final class SingletonFactory implements ItemPublisher {
    @Override
    public final Object get() {

        return new ViewModelStore();
    }
}
