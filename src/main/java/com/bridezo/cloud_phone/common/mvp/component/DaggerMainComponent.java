/*
 * Wires the presenter of UpdateVersionActivity. initialize() builds a chain of providers from the
 * Builder's AppComponent and MainModule, ending in a presenter provider that reads the model,
 * view, error handler, Gson and Application providers. inject() then sets the activity's
 * mPresenter from that chain. The four providers backed by the AppComponent call it again on every
 * get(), while the model, module model, view and presenter providers are wrapped in DoubleCheck
 * and keep their first value. Builder.build() refuses to make a component unless both the module
 * and the AppComponent were set.
 */
package com.bridezo.cloud_phone.common.mvp.component;

import android.app.Application;

import com.bridezo.cloud_phone.common.mvp.contract.MainContract;
import com.bridezo.cloud_phone.common.mvp.model.MainModel;
import com.bridezo.cloud_phone.common.mvp.model.MainModel_Factory;
import com.bridezo.cloud_phone.common.mvp.module.MainModule;
import com.bridezo.cloud_phone.common.mvp.module.MainModule_ProvideMainModelFactory;
import com.bridezo.cloud_phone.common.mvp.module.MainModule_ProvideMainViewFactory;
import com.bridezo.cloud_phone.common.mvp.presenter.MainPresenter;
import com.bridezo.cloud_phone.common.mvp.presenter.MainPresenter_Factory;
import com.bridezo.cloud_phone.common.ui.activity.UpdateVersionActivity;
import com.google.gson.Gson;
import com.haife.mcas.base.BaseActivity_MembersInjector;
import com.haife.mcas.di.component.AppComponent;
import com.haife.mcas.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger's output for MainComponent, kept as source like the other generated classes of this package.
 * Each built instance holds its own providers, so one component gives one model and one presenter.
 */
public final class DaggerMainComponent implements MainComponent {

    /**
     * Each provider field is assigned only in initialize(), which the constructor runs, and never
     * changes afterwards.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<MainModel> mainModelProvider;

    private Provider<MainContract.Model> provideMainModelProvider;

    private Provider<MainContract.View> provideMainViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private DaggerMainComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order matters: each provider is created before any factory that takes it. Moving a line
     * up would hand a still-null field to a factory, and its get() would then fail with
     * NullPointerException.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new GsonProvider(builder.appComponent);

        this.applicationProvider = new ApplicationProvider(builder.appComponent);

        // DoubleCheck keeps the MainModel from the first get(), so the module's model factory
        // below always receives that one instance.
        this.mainModelProvider = DoubleCheck.provider(MainModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // The module's factory gets the cached MainModel plus the MainModule instance, and what it
        // returns is cached again.
        this.provideMainModelProvider = DoubleCheck.provider(MainModule_ProvideMainModelFactory.create(builder.mainModule, mainModelProvider));

        // Depends on nothing but the MainModule instance given to the Builder.
        this.provideMainViewProvider = DoubleCheck.provider(MainModule_ProvideMainViewFactory.create(builder.mainModule));

        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

        // gsonProvider and applicationProvider are shared with the model but not cached here, so
        // each get() goes back to the AppComponent.
        this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(provideMainModelProvider, provideMainViewProvider, rxErrorHandlerProvider, gsonProvider, applicationProvider));
    }

    @Override
    public void inject(UpdateVersionActivity activity) {
        injectUpdateVersionActivity(activity);
    }

    private UpdateVersionActivity injectUpdateVersionActivity(UpdateVersionActivity instance) {
        // The first get() builds model, view and presenter along the chain; later injections
        // through this component reuse them.
        BaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private MainModule mainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both parts are checked here, so a missing one surfaces as IllegalStateException naming
         * its class, while a null handed to a setter already fails there with
         * NullPointerException.
         */
        public MainComponent build() {
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainComponent(this);
        }

        public Builder mainModule(MainModule mainModule) {
            this.mainModule = Preconditions.checkNotNull(mainModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each get() asks the AppComponent again and throws NullPointerException with Dagger's message
     * if it returns null; any caching is left to the AppComponent. GsonProvider,
     * ApplicationProvider and RxErrorHandlerProvider below follow the same pattern.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        private final AppComponent appComponent;

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        private final AppComponent appComponent;

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        private final AppComponent appComponent;

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        private final AppComponent appComponent;

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
