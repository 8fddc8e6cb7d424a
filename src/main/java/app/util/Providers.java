package app.util;

import app.di.AppComponent;
import app.di.IndexedItemSource;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/** The app component's scoped providers: each id is built once, on first get(). */
public final class Providers {
    private Providers() {
    }

    public static Provider switching(AppComponent component, int id) {
        return DoubleCheck.provider(new IndexedItemSource(component, id));
    }
}
