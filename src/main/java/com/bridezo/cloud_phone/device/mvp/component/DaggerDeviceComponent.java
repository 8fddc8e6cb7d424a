/*
 * Builds the device screens' object graph and hands the presenter to them. The Builder takes a
 * DeviceModule and an AppComponent, and build() refuses to go on without both. initialize() then
 * wires providers in dependency order: app-level objects (repository manager, Gson, Application,
 * RxErrorHandler) feed DeviceModel, the model and the module's view feed the provide-model and
 * provide-view providers, and these feed DevicePresenter. Each public inject overload passes its
 * screen to a private injector. That injector either sets mPresenter through the base activity or
 * base fragment member injector, or returns the screen untouched.
 */
package com.bridezo.cloud_phone.device.mvp.component;

import android.app.Application;

import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract;
import com.bridezo.cloud_phone.device.mvp.model.DeviceModel;
import com.bridezo.cloud_phone.device.mvp.model.DeviceModel_Factory;
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule;
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule_ProvideMomentsModelFactory;
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule_ProvideMomentsViewFactory;
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter_Factory;
import com.bridezo.cloud_phone.device.ui.activity.ChooseCloudPhoneActivity;
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneV2SDKActivity;
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneV2SDKFullActivity;
import com.bridezo.cloud_phone.device.ui.activity.FullControlOrWatchActivity;
import com.bridezo.cloud_phone.device.ui.activity.HWCloudPhoneActivity;
import com.bridezo.cloud_phone.device.ui.activity.HWCloudPhoneFullActivity;
import com.bridezo.cloud_phone.device.ui.activity.TransferListAct;
import com.bridezo.cloud_phone.device.ui.activity.TransferListActivity;
import com.bridezo.cloud_phone.device.ui.activity.VePhoneControlActivity;
import com.bridezo.cloud_phone.device.ui.activity.VePhoneControlFullActivity;
import com.bridezo.cloud_phone.device.ui.activity.ZNYControlActivity;
import com.bridezo.cloud_phone.device.ui.activity.ZNYFullControlActivity;
import com.bridezo.cloud_phone.device.ui.fragment.BatchOperationFragment;
import com.bridezo.cloud_phone.device.ui.fragment.BatchRenewFragment;
import com.bridezo.cloud_phone.device.ui.fragment.BuyCustomPackageFragment;
import com.bridezo.cloud_phone.device.ui.fragment.CashDeskFragment;
import com.bridezo.cloud_phone.device.ui.fragment.ChoosePackageTypeFragment;
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhoneFragment;
import com.bridezo.cloud_phone.device.ui.fragment.FlashSaleFragment;
import com.bridezo.cloud_phone.device.ui.fragment.FreePlayFragment;
import com.bridezo.cloud_phone.device.ui.fragment.GroupInstanceMoveFragment;
import com.bridezo.cloud_phone.device.ui.fragment.ManageGroupFragment;
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceDetailFragment;
import com.bridezo.cloud_phone.device.ui.fragment.NewPersonExperienceFragment;
import com.bridezo.cloud_phone.device.ui.fragment.PayResultFragment;
import com.bridezo.cloud_phone.device.ui.fragment.BuyCloudPhoneFragment;
import com.bridezo.cloud_phone.device.ui.fragment.BuyDeviceDetailFragment;
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhoneListFragment;
import com.bridezo.cloud_phone.device.ui.fragment.TimeLimitRenewFragment;
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationChildFragment;
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationMainFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseCloudPhoneFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseTransferDeviceFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.CreateGroupResultFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.CreateNewGroupResultFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.DoubleElevenPayResultFragment;
import com.google.gson.Gson;
import com.haife.mcas.base.BaseActivity_MembersInjector;
import com.haife.mcas.base.BaseFragment_MembersInjector;
import com.haife.mcas.di.component.AppComponent;
import com.haife.mcas.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger's output for DeviceComponent, kept as source like the other generated classes of this package.
 * Each built instance holds its own providers, so one component gives one model and one presenter.
 */
public final class DaggerDeviceComponent implements DeviceComponent {

    /**
     * Reads the repository manager from the app component on each get(); nothing is cached at this
     * level.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    /**
     * Shared by DeviceModel and DevicePresenter, so both get whatever Gson the app component
     * returns.
     */
    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() builds the DeviceModel and every later get()
     * returns that same object.
     */
    private Provider<DeviceModel> deviceModelProvider;

    /**
     * Cached like the model provider; it runs the module's provide-model method once with the
     * single DeviceModel above.
     */
    private Provider<DeviceContract.Model> provideMomentsModelProvider;

    /**
     * The view comes from the DeviceModule passed to the builder, so a component only ever serves
     * the view that module was made with.
     */
    private Provider<DeviceContract.View> provideMomentsViewProvider;

    /**
     * Not wrapped in DoubleCheck, so each presenter creation asks the app component again; it is
     * used only once here because the presenter itself is cached.
     */
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * The first get() builds the whole chain (model, view, handler) and caches the presenter; each
     * later injection reuses that one object.
     */
    private Provider<DevicePresenter> devicePresenterProvider;

    /**
     * Private so that a component can only come from Builder.build(), after both required modules
     * have been checked.
     */
    private DaggerDeviceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Each provider must be assigned before a later line passes it to a factory.
     * Moving, for example, the deviceModelProvider line below provideMomentsModelProvider would
     * hand that factory a null provider, and the failure would surface only at the first get().
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new GsonProvider(builder.appComponent);

        this.applicationProvider = new ApplicationProvider(builder.appComponent);

        // DeviceModel_Factory gets providers rather than objects, so no repository, Gson or
        // Application is fetched until the model is first needed.
        this.deviceModelProvider = DoubleCheck.provider(DeviceModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // Takes builder.deviceModule directly; build() has already rejected a null module, so the
        // factory always receives one.
        this.provideMomentsModelProvider = DoubleCheck.provider(DeviceModule_ProvideMomentsModelFactory.create(builder.deviceModule, deviceModelProvider));

        this.provideMomentsViewProvider = DoubleCheck.provider(DeviceModule_ProvideMomentsViewFactory.create(builder.deviceModule));

        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

        // Gson and Application are passed both here and, through the model, indirectly. Both paths
        // read the same app component methods.
        this.devicePresenterProvider = DoubleCheck.provider(DevicePresenter_Factory.create(provideMomentsModelProvider, provideMomentsViewProvider, rxErrorHandlerProvider, gsonProvider, applicationProvider));
    }

    /**
     * Every public inject overload only delegates. Overload choice is by the argument's declared
     * type, and the injector's returned instance is thrown away.
     */
    @Override
    public void inject(CloudPhoneFragment fragment) {
        injectCloudPhoneFragment(fragment);
    }

    @Override
    public void inject(CloudPhoneV2SDKActivity activity) {
        injectCloudPhoneV2SDKActivity(activity);
    }

    @Override
    public void inject(CloudPhoneV2SDKFullActivity activity) {
        injectCloudPhoneV2SDKFullActivity(activity);
    }

    @Override
    public void inject(VePhoneControlActivity activity) {
        injectVePhoneControlActivity(activity);
    }

    @Override
    public void inject(VePhoneControlFullActivity activity) {
        injectVePhoneControlFullActivity(activity);
    }

    @Override
    public void inject(ZNYControlActivity activity) {
        injectZNYControlActivity(activity);
    }

    @Override
    public void inject(ZNYFullControlActivity activity) {
        injectZNYFullControlActivity(activity);
    }

    @Override
    public void inject(HWCloudPhoneActivity activity) {
        injectHWCloudPhoneActivity(activity);
    }

    @Override
    public void inject(HWCloudPhoneFullActivity activity) {
        injectHWCloudPhoneFullActivity(activity);
    }

    @Override
    public void inject(FlashSaleFragment fragment) {
        injectFlashSaleFragment(fragment);
    }

    @Override
    public void inject(NewPersonExperienceFragment fragment) {
        injectNewPersonExperienceFragment(fragment);
    }

    @Override
    public void inject(ChoosePackageTypeFragment fragment) {
        injectChoosePackageTypeFragment(fragment);
    }

    @Override
    public void inject(BatchOperationFragment fragment) {
        injectBatchOperationFragment(fragment);
    }

    @Override
    public void inject(ManageGroupFragment fragment) {
        injectManageGroupFragment(fragment);
    }

    @Override
    public void inject(BuyCustomPackageFragment fragment) {
        injectBuyCustomPackageFragment(fragment);
    }

    @Override
    public void inject(CashDeskFragment fragment) {
        injectCashDeskFragment(fragment);
    }

    @Override
    public void inject(NewBuyDeviceDetailFragment fragment) {
        injectNewBuyDeviceDetailFragment(fragment);
    }

    @Override
    public void inject(BatchRenewFragment fragment) {
        injectBatchRenewFragment(fragment);
    }

    @Override
    public void inject(TimeLimitRenewFragment fragment) {
        injectTimeLimitRenewFragment(fragment);
    }

    @Override
    public void inject(PayResultFragment fragment) {
        injectPayResultFragment(fragment);
    }

    @Override
    public void inject(UpGradationMainFragment fragment) {
        injectUpGradationMainFragment(fragment);
    }

    @Override
    public void inject(UpGradationChildFragment fragment) {
        injectUpGradationChildFragment(fragment);
    }

    @Override
    public void inject(FullControlOrWatchActivity activity) {
        injectFullControlOrWatchActivity(activity);
    }

    @Override
    public void inject(FreePlayFragment fragment) {
        injectFreePlayFragment(fragment);
    }

    @Override
    public void inject(ChooseCloudPhoneActivity activity) {
        injectChooseCloudPhoneActivity(activity);
    }

    @Override
    public void inject(TransferListAct activity) {
        injectTransferListAct(activity);
    }

    @Override
    public void inject(TransferListActivity activity) {
        injectTransferListActivity(activity);
    }

    @Override
    public void inject(CloudPhoneListFragment fragment) {
        injectCloudPhoneListFragment(fragment);
    }

    @Override
    public void inject(BuyCloudPhoneFragment fragment) {
        injectBuyCloudPhoneFragment(fragment);
    }

    @Override
    public void inject(BuyDeviceDetailFragment fragment) {
        injectBuyDeviceDetailFragment(fragment);
    }

    @Override
    public void inject(ChooseCloudPhoneFragment fragment) {
        injectChooseCloudPhoneFragment(fragment);
    }

    @Override
    public void inject(CreateGroupResultFragment fragment) {
        injectCreateGroupResultFragment(fragment);
    }

    @Override
    public void inject(CreateNewGroupResultFragment fragment) {
        injectCreateNewGroupResultFragment(fragment);
    }

    @Override
    public void inject(GroupInstanceMoveFragment fragment) {
        injectGroupInstanceMoveFragment(fragment);
    }

    @Override
    public void inject(ChooseTransferDeviceFragment fragment) {
        injectChooseTransferDeviceFragment(fragment);
    }

    @Override
    public void inject(DoubleElevenPayResultFragment fragment) {
        injectDoubleElevenPayResultFragment(fragment);
    }

    /**
     * CloudPhoneFragment and the other screens that are not MVP screens have no members for this
     * component to inject (Hilt gives them their objects), so nothing is set.
     */
    private CloudPhoneFragment injectCloudPhoneFragment(CloudPhoneFragment instance) {
        // Returning the instance unchanged keeps all injectors alike; callers of inject see no
        // difference between a screen that received a presenter and one that did not.
        return instance;
    }

    private CloudPhoneV2SDKActivity injectCloudPhoneV2SDKActivity(CloudPhoneV2SDKActivity instance) {
        // Activities go through BaseActivity_MembersInjector and fragments through
        // BaseFragment_MembersInjector. Both set mPresenter, and both receive the cached presenter
        // from devicePresenterProvider.
        BaseActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private CloudPhoneV2SDKFullActivity injectCloudPhoneV2SDKFullActivity(CloudPhoneV2SDKFullActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private VePhoneControlActivity injectVePhoneControlActivity(VePhoneControlActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private VePhoneControlFullActivity injectVePhoneControlFullActivity(VePhoneControlFullActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private ZNYControlActivity injectZNYControlActivity(ZNYControlActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private ZNYFullControlActivity injectZNYFullControlActivity(ZNYFullControlActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private HWCloudPhoneActivity injectHWCloudPhoneActivity(HWCloudPhoneActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private HWCloudPhoneFullActivity injectHWCloudPhoneFullActivity(HWCloudPhoneFullActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private FlashSaleFragment injectFlashSaleFragment(FlashSaleFragment instance) {
        // Because the presenter is cached, an activity and a fragment injected by the same
        // component end up holding one presenter and therefore one view.
        BaseFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    /**
     * No presenter is set, so this fragment must not rely on mPresenter coming from this
     * component.
     */
    private NewPersonExperienceFragment injectNewPersonExperienceFragment(NewPersonExperienceFragment instance) {
        return instance;
    }

    private ChoosePackageTypeFragment injectChoosePackageTypeFragment(ChoosePackageTypeFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private BatchOperationFragment injectBatchOperationFragment(BatchOperationFragment instance) {
        return instance;
    }

    private ManageGroupFragment injectManageGroupFragment(ManageGroupFragment instance) {
        return instance;
    }

    private BuyCustomPackageFragment injectBuyCustomPackageFragment(BuyCustomPackageFragment instance) {
        return instance;
    }

    private CashDeskFragment injectCashDeskFragment(CashDeskFragment instance) {
        return instance;
    }

    private NewBuyDeviceDetailFragment injectNewBuyDeviceDetailFragment(NewBuyDeviceDetailFragment instance) {
        return instance;
    }

    private BatchRenewFragment injectBatchRenewFragment(BatchRenewFragment instance) {
        return instance;
    }

    private TimeLimitRenewFragment injectTimeLimitRenewFragment(TimeLimitRenewFragment instance) {
        // TimeLimitRenewFragment receives the presenter, while the other renew and package screens
        // listed as no-ops do not; moving a screen between the two groups changes whether it gets
        // mPresenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private CloudPhoneListFragment injectCloudPhoneListFragment(CloudPhoneListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private BuyCloudPhoneFragment injectBuyCloudPhoneFragment(BuyCloudPhoneFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private BuyDeviceDetailFragment injectBuyDeviceDetailFragment(BuyDeviceDetailFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private PayResultFragment injectPayResultFragment(PayResultFragment instance) {
        return instance;
    }

    private UpGradationMainFragment injectUpGradationMainFragment(UpGradationMainFragment instance) {
        return instance;
    }

    private UpGradationChildFragment injectUpGradationChildFragment(UpGradationChildFragment instance) {
        return instance;
    }

    private FullControlOrWatchActivity injectFullControlOrWatchActivity(FullControlOrWatchActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private FreePlayFragment injectFreePlayFragment(FreePlayFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private ChooseCloudPhoneActivity injectChooseCloudPhoneActivity(ChooseCloudPhoneActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private TransferListAct injectTransferListAct(TransferListAct instance) {
        return instance;
    }

    private TransferListActivity injectTransferListActivity(TransferListActivity instance) {
        // TransferListActivity gets the presenter, but TransferListAct above does not, although
        // both are injected through this component.
        BaseActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private ChooseCloudPhoneFragment injectChooseCloudPhoneFragment(ChooseCloudPhoneFragment instance) {
        return instance;
    }

    private CreateGroupResultFragment injectCreateGroupResultFragment(CreateGroupResultFragment instance) {
        // Of the screens from the mine package, only CreateGroupResultFragment and
        // DoubleElevenPayResultFragment receive the presenter; the others pass through unchanged.
        BaseFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    private CreateNewGroupResultFragment injectCreateNewGroupResultFragment(CreateNewGroupResultFragment instance) {
        return instance;
    }

    private GroupInstanceMoveFragment injectGroupInstanceMoveFragment(GroupInstanceMoveFragment instance) {
        return instance;
    }

    private ChooseTransferDeviceFragment injectChooseTransferDeviceFragment(ChooseTransferDeviceFragment instance) {
        return instance;
    }

    private DoubleElevenPayResultFragment injectDoubleElevenPayResultFragment(DoubleElevenPayResultFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
        return instance;
    }

    /**
     * Collects the two required inputs. Each setter rejects null at once, and build() rejects a
     * missing one, so a bad setup fails at build time rather than at the first injection.
     */
    public static final class Builder {
        private DeviceModule deviceModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The two checks run in a fixed order. If both inputs are missing, only the DeviceModule
         * error is reported.
         */
        public DeviceComponent build() {
            if (deviceModule == null) {
                // The message is built from the class's canonical name, so it names the missing
                // type even if this class is moved.
                throw new IllegalStateException(DeviceModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The Builder itself is passed on, and initialize() reads its two fields once;
            // changing the builder afterwards does not affect the built component.
            return new DaggerDeviceComponent(this);
        }

        public Builder deviceModule(DeviceModule deviceModule) {
            // Preconditions.checkNotNull throws at once on null, so build() can only meet null
            // when a setter was never called.
            this.deviceModule = Preconditions.checkNotNull(deviceModule);
            // Returns the builder so calls can be chained. Calling a setter twice keeps the last
            // value.
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts the app component's repositoryManager() to the Provider interface that the factories
     * expect; the result is fetched anew on every get().
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        private final AppComponent appComponent;

        @Override
        public IRepositoryManager get() {
            // A null from the app component becomes a NullPointerException with this message at
            // get() time, instead of a null reaching DeviceModel.
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter for Gson. Because it is not cached, the model and the presenter each make their
     * own call to appComponent.gson().
     */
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

    /**
     * Same adapter for the Application, which DeviceModel and DevicePresenter both receive.
     */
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

    /**
     * Same adapter for the RxErrorHandler that DevicePresenter receives through its factory.
     */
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
