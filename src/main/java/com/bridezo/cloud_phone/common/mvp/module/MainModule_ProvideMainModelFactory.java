/*
 * Produces MainContract.Model values for injection by asking a MainModule to turn a MainModel into
 * the contract type. get goes through provideInstance, which takes a MainModel from the provider
 * and passes it to proxyProvideMainModel. That method checks the module's answer, so a null from
 * provideMainModel becomes a NullPointerException with a message instead of a null dependency.
 */
package com.bridezo.cloud_phone.common.mvp.module;

import com.bridezo.cloud_phone.common.mvp.contract.MainContract;
import com.bridezo.cloud_phone.common.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainModelFactory implements Factory<MainContract.Model> {
    private final MainModule module;

    private final Provider<MainModel> modelProvider;

    public MainModule_ProvideMainModelFactory(
            MainModule module,
            Provider<MainModel> modelProvider
    ) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MainContract.Model get() {
        return provideInstance(module, modelProvider);
    }

    public static MainContract.Model provideInstance(MainModule module,
            Provider<MainModel> modelProvider) {
        // The MainModel provider is asked again on every call. Whether callers share one model
        // therefore depends on that provider, not on this factory.
        return proxyProvideMainModel(module, modelProvider.get());
    }

    public static MainModule_ProvideMainModelFactory create(MainModule module,
            Provider<MainModel> modelProvider) {
        return new MainModule_ProvideMainModelFactory(module, modelProvider);
    }

    public static MainContract.Model proxyProvideMainModel(MainModule instance, MainModel model) {
        return Preconditions.checkNotNull(instance.provideMainModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
