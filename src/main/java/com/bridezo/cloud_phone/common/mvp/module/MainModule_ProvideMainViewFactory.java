/*
 * Produces MainContract.View values by calling provideMainView on the held MainModule each time
 * get runs. The module is the only state kept here. Its result is returned after a null check,
 * which throws a NullPointerException with a message if provideMainView returns null.
 */
package com.bridezo.cloud_phone.common.mvp.module;

import com.bridezo.cloud_phone.common.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewFactory implements Factory<MainContract.View> {
    private final MainModule module;

    public MainModule_ProvideMainViewFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public MainContract.View get() {
        return provideInstance(module);
    }

    public static MainContract.View provideInstance(MainModule module) {
        return proxyProvideMainView(module);
    }

    public static MainModule_ProvideMainViewFactory create(MainModule module) {
        return new MainModule_ProvideMainViewFactory(module);
    }

    public static MainContract.View proxyProvideMainView(MainModule instance) {
        return Preconditions.checkNotNull(instance.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
