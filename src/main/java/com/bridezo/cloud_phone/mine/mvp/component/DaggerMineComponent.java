/*
 * Builds the dependency graph for the "mine" screens and fills in the fragments that need it.
 * Builder gathers a MineModule and an AppComponent, and build() requires both. initialize then
 * links providers: the repository manager, Gson, Application and RxErrorHandler are read from
 * AppComponent, while MineModel, the module's model and view, and MinePresenter are memoized once
 * per component instance. Each public inject overload delegates to a private method; ten of them
 * hand the shared presenter to BaseFragment_MembersInjector.injectMPresenter, and the rest return
 * the fragment untouched. Nothing is built until the first presenter is requested.
 */
package com.bridezo.cloud_phone.mine.mvp.component;

import android.app.Application;

import com.bridezo.cloud_phone.device.ui.fragment.MultiPersonalGroupBuyFragment;
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract;
import com.bridezo.cloud_phone.mine.mvp.model.MineModel;
import com.bridezo.cloud_phone.mine.mvp.model.MineModel_Factory;
import com.bridezo.cloud_phone.mine.mvp.module.MineModule;
import com.bridezo.cloud_phone.mine.mvp.module.MineModule_ProvideMomentsModelFactory;
import com.bridezo.cloud_phone.mine.mvp.module.MineModule_ProvideMomentsViewFactory;
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter_Factory;
import com.bridezo.cloud_phone.mine.ui.fragment.AboutUsFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.AccountManageFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeRenewFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.AddAccountFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.BuyRecordFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.CheckPhoneFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ChoosePackageFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseRenewDeviceFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.CloudPhoneSettingFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceTransferFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.DoubleElevenBuyCustomPackageFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.DoubleElevenFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerDeviceFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageChildFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerRecordFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ExchangeRewardsFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.GroupBuyFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.InviteFriendFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.LoginDeviceManageFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MessageCenterFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponChildFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineInfoFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineSettingFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.NewGroupBuyFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionMainFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionRegisterUserFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ProxyCenterFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.UpdateNickNameFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.UpdatePhoneFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.WithdrawalFragment;
import com.google.gson.Gson;
import com.haife.mcas.base.BaseFragment_MembersInjector;
import com.haife.mcas.di.component.AppComponent;
import com.haife.mcas.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMineComponent implements MineComponent {

    /**
     * Forwards to AppComponent.repositoryManager() on every get(); it is read only by the
     * MineModel factory, so in practice it is queried once, when the memoized model is first
     * built.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    /**
     * Shared by the model factory and the presenter factory; because it is not memoized, each of
     * those two builds asks AppComponent for Gson separately.
     */
    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Wrapped in DoubleCheck, so every consumer of this component sees one MineModel, created on
     * first request.
     */
    private Provider<MineModel> mineModelProvider;

    /**
     * Passes the memoized MineModel through the module's model method and memoizes the result, so
     * the presenter always receives the same MineContract.Model object.
     */
    private Provider<MineContract.Model> provideMomentsModelProvider;

    /**
     * Takes only the module, so the view handed to the presenter comes from whatever MineModule
     * was given to the builder and is fixed for this component's lifetime.
     */
    private Provider<MineContract.View> provideMomentsViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Root of the graph and the only provider the inject methods read; one get() pulls in every
     * other provider above it.
     */
    private Provider<MinePresenter> minePresenterProvider;

    /**
     * Reachable only through Builder.build(), which has already rejected a missing module or
     * AppComponent, so initialize can read both builder fields without checks.
     */
    private DaggerMineComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of assignments matters: each factory captures the field values at the moment it is
     * created, so moving a line above the providers it uses would pass null into that factory. No
     * get() is called here, which keeps construction cheap and defers all AppComponent lookups.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new GsonProvider(builder.appComponent);

        this.applicationProvider = new ApplicationProvider(builder.appComponent);

        // DoubleCheck.provider memoizes the factory's result, so the model is built on the first
        // get() and that instance is returned for every later call on this component.
        this.mineModelProvider = DoubleCheck.provider(MineModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        this.provideMomentsModelProvider = DoubleCheck.provider(MineModule_ProvideMomentsModelFactory.create(builder.mineModule, mineModelProvider));

        this.provideMomentsViewProvider = DoubleCheck.provider(MineModule_ProvideMomentsViewFactory.create(builder.mineModule));

        // Only the presenter factory consumes this provider, and it is left unmemoized like the
        // other AppComponent forwards.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

        // Because the presenter is memoized per component, a second component made by another
        // builder().build() produces its own MinePresenter and MineModel, separate from this one.
        this.minePresenterProvider = DoubleCheck.provider(MinePresenter_Factory.create(provideMomentsModelProvider, provideMomentsViewProvider, rxErrorHandlerProvider, gsonProvider, applicationProvider));
    }

    /**
     * Overloads are chosen by the argument's declared type at the call site, so a fragment must be
     * passed as its exact class to reach the matching private method.
     */
    @Override
    public void inject(UpdateNickNameFragment fragment) {
        injectUpdateNickNameFragment(fragment);
    }

    @Override
    public void inject(CloudPhoneSettingFragment fragment) {
        injectCloudPhoneSettingFragment(fragment);
    }

    @Override
    public void inject(MineInfoFragment fragment) {
        injectMineInfoFragment(fragment);
    }

    @Override
    public void inject(MineSettingFragment fragment) {
        injectMineSettingFragment(fragment);
    }

    @Override
    public void inject(MineFragment fragment) {
        injectMineFragment(fragment);
    }

    @Override
    public void inject(MessageCenterFragment fragment) {
        injectMessageCenterFragment(fragment);
    }

    @Override
    public void inject(InviteFriendFragment fragment) {
        injectInviteFriendFragment(fragment);
    }

    @Override
    public void inject(BuyRecordFragment fragment) {
        injectBuyRecordFragment(fragment);
    }

    @Override
    public void inject(CheckPhoneFragment fragment) {
        injectCheckPhoneFragment(fragment);
    }

    @Override
    public void inject(UpdatePhoneFragment fragment) {
        injectUpdatePhoneFragment(fragment);
    }

    @Override
    public void inject(EmPowerDeviceFragment fragment) {
        injectEmPowerDeviceFragment(fragment);
    }

    @Override
    public void inject(EmPowerRecordFragment fragment) {
        injectEmPowerRecordFragment(fragment);
    }

    @Override
    public void inject(EmPowerManageFragment fragment) {
        injectEmPowerManageFragment(fragment);
    }

    @Override
    public void inject(EmPowerManageChildFragment fragment) {
        injectEmPowerManageChildFragment(fragment);
    }

    @Override
    public void inject(ActivationCodeAddFragment fragment) {
        injectActivationCodeAddFragment(fragment);
    }

    @Override
    public void inject(ActivationCodeRenewFragment fragment) {
        injectActivationCodeRenewFragment(fragment);
    }

    @Override
    public void inject(ChoosePackageFragment fragment) {
        injectChoosePackageFragment(fragment);
    }

    @Override
    public void inject(ChooseRenewDeviceFragment fragment) {
        injectChooseRenewDeviceFragment(fragment);
    }

    @Override
    public void inject(PromotionMainFragment fragment) {
        injectPromotionMainFragment(fragment);
    }

    @Override
    public void inject(WithdrawalFragment fragment) {
        injectWithdrawalFragment(fragment);
    }

    @Override
    public void inject(ExchangeRewardsFragment fragment) {
        injectExchangeRewardsFragment(fragment);
    }

    @Override
    public void inject(GroupBuyFragment fragment) {
        injectGroupBuyFragment(fragment);
    }

    @Override
    public void inject(AccountManageFragment fragment) {
        injectAccountManageFragment(fragment);
    }

    @Override
    public void inject(AddAccountFragment fragment) {
        injectAddAccountFragment(fragment);
    }

    @Override
    public void inject(MineCouponFragment fragment) {
        injectMineCouponFragment(fragment);
    }

    @Override
    public void inject(MineCouponChildFragment fragment) {
        injectMineCouponChildFragment(fragment);
    }

    @Override
    public void inject(AboutUsFragment fragment) {
        injectAboutUsFragment(fragment);
    }

    @Override
    public void inject(ProxyCenterFragment fragment) {
        injectProxyCenterFragment(fragment);
    }

    @Override
    public void inject(PromotionRegisterUserFragment fragment) {
        injectPromotionRegisterUserFragment(fragment);
    }

    @Override
    public void inject(NewGroupBuyFragment fragment) {
        injectNewGroupBuyFragment(fragment);
    }

    /**
     * This fragment type comes from the device UI package, yet it is injected with the same
     * MinePresenter as the mine screens.
     */
    @Override
    public void inject(MultiPersonalGroupBuyFragment fragment) {
        injectMultiPersonalGroupBuyFragment(fragment);
    }

    @Override
    public void inject(DeviceTransferFragment fragment) {
        injectDeviceTransferFragment(fragment);
    }

    @Override
    public void inject(LoginDeviceManageFragment fragment) {
        injectLoginDeviceManageFragment(fragment);
    }

    @Override
    public void inject(DoubleElevenFragment fragment) {
        injectDoubleElevenFragment(fragment);
    }

    @Override
    public void inject(DoubleElevenBuyCustomPackageFragment fragment) {
        injectDoubleElevenBuyCustomPackageFragment(fragment);
    }

    /**
     * The MVP fragments pull from the memoized presenter provider. The first one injected
     * triggers construction of the model and presenter, and later ones receive that same
     * presenter. The fragments that are now MVVM screens (Hilt gives them their objects) have no
     * members for this component to inject. The returned instance is unused by the inject overrides.
     */
    private UpdateNickNameFragment injectUpdateNickNameFragment(UpdateNickNameFragment instance) {
        return instance;
    }

    private CloudPhoneSettingFragment injectCloudPhoneSettingFragment(CloudPhoneSettingFragment instance) {
        // Injecting any of the fragments whose private method only returns its argument never
        // calls minePresenterProvider.get(), so it neither builds the model nor touches
        // AppComponent.
        return instance;
    }

    private MineInfoFragment injectMineInfoFragment(MineInfoFragment instance) {
        return instance;
    }

    private MineSettingFragment injectMineSettingFragment(MineSettingFragment instance) {
        return instance;
    }

    private MineFragment injectMineFragment(MineFragment instance) {
        return instance;
    }

    private MessageCenterFragment injectMessageCenterFragment(MessageCenterFragment instance) {
        return instance;
    }

    private InviteFriendFragment injectInviteFriendFragment(InviteFriendFragment instance) {
        return instance;
    }

    private BuyRecordFragment injectBuyRecordFragment(BuyRecordFragment instance) {
        return instance;
    }

    private CheckPhoneFragment injectCheckPhoneFragment(CheckPhoneFragment instance) {
        // On the first call for this component, get() builds the whole chain: the repository
        // manager, Gson and Application feed MineModel, the module supplies the model and view,
        // and the presenter is created with the RxErrorHandler; later calls return that presenter
        // at once.
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    private UpdatePhoneFragment injectUpdatePhoneFragment(UpdatePhoneFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    private EmPowerDeviceFragment injectEmPowerDeviceFragment(EmPowerDeviceFragment instance) {
        return instance;
    }

    private EmPowerRecordFragment injectEmPowerRecordFragment(EmPowerRecordFragment instance) {
        return instance;
    }

    private EmPowerManageFragment injectEmPowerManageFragment(EmPowerManageFragment instance) {
        return instance;
    }

    private EmPowerManageChildFragment injectEmPowerManageChildFragment(EmPowerManageChildFragment instance) {
        return instance;
    }

    private ActivationCodeAddFragment injectActivationCodeAddFragment(ActivationCodeAddFragment instance) {
        return instance;
    }

    private ActivationCodeRenewFragment injectActivationCodeRenewFragment(ActivationCodeRenewFragment instance) {
        // Shares the presenter instance with every other presenter-taking fragment injected
        // through this component, so state held in the presenter or its model is visible across
        // those screens.
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    private ChoosePackageFragment injectChoosePackageFragment(ChoosePackageFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    private ChooseRenewDeviceFragment injectChooseRenewDeviceFragment(ChooseRenewDeviceFragment instance) {
        return instance;
    }

    private PromotionMainFragment injectPromotionMainFragment(PromotionMainFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    private WithdrawalFragment injectWithdrawalFragment(WithdrawalFragment instance) {
        return instance;
    }

    private ExchangeRewardsFragment injectExchangeRewardsFragment(ExchangeRewardsFragment instance) {
        return instance;
    }

    private GroupBuyFragment injectGroupBuyFragment(GroupBuyFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    private AccountManageFragment injectAccountManageFragment(AccountManageFragment instance) {
        return instance;
    }

    private AddAccountFragment injectAddAccountFragment(AddAccountFragment instance) {
        return instance;
    }

    private MineCouponFragment injectMineCouponFragment(MineCouponFragment instance) {
        return instance;
    }

    private MineCouponChildFragment injectMineCouponChildFragment(MineCouponChildFragment instance) {
        return instance;
    }

    private AboutUsFragment injectAboutUsFragment(AboutUsFragment instance) {
        return instance;
    }

    private ProxyCenterFragment injectProxyCenterFragment(ProxyCenterFragment instance) {
        return instance;
    }

    private PromotionRegisterUserFragment injectPromotionRegisterUserFragment(PromotionRegisterUserFragment instance) {
        return instance;
    }

    private NewGroupBuyFragment injectNewGroupBuyFragment(NewGroupBuyFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    private MultiPersonalGroupBuyFragment injectMultiPersonalGroupBuyFragment(MultiPersonalGroupBuyFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    private DeviceTransferFragment injectDeviceTransferFragment(DeviceTransferFragment instance) {
        return instance;
    }

    private LoginDeviceManageFragment injectLoginDeviceManageFragment(LoginDeviceManageFragment instance) {
        return instance;
    }

    private DoubleElevenFragment injectDoubleElevenFragment(DoubleElevenFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    private DoubleElevenBuyCustomPackageFragment injectDoubleElevenBuyCustomPackageFragment(DoubleElevenBuyCustomPackageFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    /**
     * Collects the two required inputs; each setter returns the builder for chaining, and calling
     * a setter again replaces the earlier value.
     */
    public static final class Builder {
        private MineModule mineModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails with IllegalStateException naming the missing type when either setter was never
         * called; a builder can be built more than once, giving separate components that share the
         * same module and AppComponent objects.
         */
        public MineComponent build() {
            if (mineModule == null) {
                throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMineComponent(this);
        }

        public Builder mineModule(MineModule mineModule) {
            // Rejects null right away with a NullPointerException, so a null value never reaches
            // the check in build().
            this.mineModule = Preconditions.checkNotNull(mineModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts one AppComponent accessor into a Provider; the other three classes below follow the
     * same pattern for Gson, Application and RxErrorHandler.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        private final AppComponent appComponent;

        @Override
        public IRepositoryManager get() {
            // Calls AppComponent again on every get() with no caching here; a null result fails
            // with a NullPointerException carrying this message rather than passing null into the
            // model factory.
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
            // Called separately by the model and presenter factories, so whether they receive one
            // Gson instance depends on how AppComponent provides it.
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
            // The Application reaches both MineModel and MinePresenter through this provider, each
            // build making its own call.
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
            // Read only when the memoized presenter is first created, so later fragment injections
            // do not fetch the error handler again.
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
