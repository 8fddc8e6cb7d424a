package com.bridezo.cloud_phone.founding.mvp.component;

import android.app.Application;

import com.bridezo.cloud_phone.founding.mvp.contract.FoundingContract;
import com.bridezo.cloud_phone.founding.mvp.model.FoundingModel;
import com.bridezo.cloud_phone.founding.mvp.model.FoundingModel_Factory;
import com.bridezo.cloud_phone.founding.mvp.module.FoundingModule;
import com.bridezo.cloud_phone.founding.mvp.module.FoundingModule_ProvideMomentsModelFactory;
import com.bridezo.cloud_phone.founding.mvp.module.FoundingModule_ProvideMomentsViewFactory;
import com.bridezo.cloud_phone.founding.mvp.presenter.FoundingPresenter;
import com.bridezo.cloud_phone.founding.mvp.presenter.FoundingPresenter_Factory;
import com.bridezo.cloud_phone.founding.ui.fragment.FoundingChildFragment;
import com.bridezo.cloud_phone.founding.ui.fragment.FoundingDetailFragment;
import com.bridezo.cloud_phone.founding.ui.fragment.FoundingFragment;
import com.bridezo.cloud_phone.founding.ui.fragment.FoundingSearchFragment;
import com.google.gson.Gson;
import com.haife.mcas.base.BaseFragment_MembersInjector;
import com.haife.mcas.di.component.AppComponent;
import com.haife.mcas.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger's output for FoundingComponent, kept as source like the other generated classes of this package.
 * Each built instance holds its own providers, so one component gives one model and one presenter.
 */
public final class DaggerFoundingComponent implements FoundingComponent {

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<FoundingModel> foundingModelProvider;

    private Provider<FoundingContract.Model> provideMomentsModelProvider;

    private Provider<FoundingContract.View> provideMomentsViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<FoundingPresenter> foundingPresenterProvider;

    private DaggerFoundingComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new GsonProvider(builder.appComponent);

        this.applicationProvider = new ApplicationProvider(builder.appComponent);

        this.foundingModelProvider = DoubleCheck.provider(FoundingModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        this.provideMomentsModelProvider = DoubleCheck.provider(FoundingModule_ProvideMomentsModelFactory.create(builder.foundingModule, foundingModelProvider));

        this.provideMomentsViewProvider = DoubleCheck.provider(FoundingModule_ProvideMomentsViewFactory.create(builder.foundingModule));

        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

        this.foundingPresenterProvider = DoubleCheck.provider(FoundingPresenter_Factory.create(provideMomentsModelProvider, provideMomentsViewProvider, rxErrorHandlerProvider, gsonProvider, applicationProvider));
    }

    @Override
    public void inject(FoundingFragment fragment) {
        injectFoundingFragment(fragment);
    }

    @Override
    public void inject(FoundingChildFragment fragment) {
        injectFoundingChildFragment(fragment);
    }

    @Override
    public void inject(FoundingDetailFragment fragment) {
        injectFoundingDetailFragment(fragment);
    }

    @Override
    public void inject(FoundingSearchFragment fragment) {
        BaseFragment_MembersInjector.injectMPresenter(fragment, foundingPresenterProvider.get());
    }

    private FoundingFragment injectFoundingFragment(FoundingFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, foundingPresenterProvider.get());
        return instance;
    }

    private FoundingChildFragment injectFoundingChildFragment(FoundingChildFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, foundingPresenterProvider.get());
        return instance;
    }

    private FoundingDetailFragment injectFoundingDetailFragment(FoundingDetailFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, foundingPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private FoundingModule foundingModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public FoundingComponent build() {
            if (foundingModule == null) {
                throw new IllegalStateException(FoundingModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFoundingComponent(this);
        }

        public Builder foundingModule(FoundingModule foundingModule) {
            this.foundingModule = Preconditions.checkNotNull(foundingModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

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
