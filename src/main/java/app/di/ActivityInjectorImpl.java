/*
 * Serves as the Hilt activity-level component. It holds the app and service components it was
 * built with and passes them on to the builders for view model, fragment and view components.
 * Hilt's default view model factory takes from it a set of view model class names plus a
 * ViewModelC builder, and those names must stay in step with ProviderHolder's provider map, which
 * uses the same strings. The inject method for each listed activity has an empty body, so
 * injection sets no fields on any of them.
 */
package app.di;

import com.bridezo.cloud_phone.common.ui.activity.MainActivity;
import com.bridezo.cloud_phone.common.ui.activity.MainActivity_GeneratedInjector;
import com.bridezo.cloud_phone.common.ui.activity.SplashActivity;
import com.bridezo.cloud_phone.common.ui.activity.SplashActivity_GeneratedInjector;
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity;
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneControlActivity;
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneControlActivity_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity;
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.activity.TransferListAct;
import com.bridezo.cloud_phone.device.ui.activity.TransferListAct_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.activity.UploadActivity;
import com.bridezo.cloud_phone.device.ui.activity.UploadActivity_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.activity.UploadFileActivity;
import com.bridezo.cloud_phone.device.ui.activity.UploadFileActivity_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.activity.LoginActivity;
import com.bridezo.cloud_phone.login.ui.activity.LoginActivity_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity;
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity_GeneratedInjector;
import com.bridezo.cloud_phone.common.ACApplication_HiltComponents;
import com.bridezo.cloud_phone.common.DaggerApplicationComponent;

import java.util.Map;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

public final class ActivityInjectorImpl extends ACApplication_HiltComponents.ActivityC implements MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector, WebViewActivity_GeneratedInjector, CloudPhoneControlActivity_GeneratedInjector, DeviceActivity_GeneratedInjector, TransferListAct_GeneratedInjector, UploadActivity_GeneratedInjector, UploadFileActivity_GeneratedInjector, LoginActivity_GeneratedInjector, MineActivity_GeneratedInjector {
    /**
     * Not read by this component itself; it is only passed along to each ViewModelC builder it
     * creates.
     */
    public final AppComponent appComponent;
    public final ServiceComponent serviceComponent;
    public final ActivityInjectorImpl self;

    /**
     * Stores both references as given, with no null checks.
     */
    public ActivityInjectorImpl(AppComponent appComponent, ServiceComponent serviceComponent) {
        this.self = this;
        this.appComponent = appComponent;
        this.serviceComponent = serviceComponent;
    }

    /**
     * Each call rebuilds the key map and creates a new builder rather than reusing earlier ones.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The factory builds the view models named in the key set through a ViewModelC bound to
        // the same app and service components this injector was built with.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /** The view models Hilt builds, keyed by fully qualified class name. */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Sized for the eight entries put below. Adding a view model means adding its name here
        // and also adding a provider under the same name in ProviderHolder, so the two maps stay
        // in step.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(8);
        // Each value is true, so only the set of names that appear varies.
        builder.put("com.king.frame.mvvmframe.base.BaseAndroidViewModel", Boolean.valueOf(true));
        builder.put("com.king.frame.mvvmframe.base.BaseViewModel", Boolean.valueOf(true));
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel", Boolean.valueOf(true));
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.LoginViewModel", Boolean.valueOf(true));
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.MainViewModel", Boolean.valueOf(true));
        builder.put("com.bridezo.cloud_phone.common.base.MineBaseViewModel", Boolean.valueOf(true));
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel", Boolean.valueOf(true));
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.DeviceManageViewModel", Boolean.valueOf(true));
        Map<String, Boolean> viewModelKeys = builder.build();
        // LazyClassKeyMap lets callers look entries up by Class while the entries keep their
        // class-name string keys, so building the map loads none of these classes.
        return LazyClassKeyMap.of(viewModelKeys);
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder that carries this component's app and service
        // components, not this activity component.
        return new DaggerApplicationComponent.ViewModelCBuilder(this.appComponent, this.serviceComponent);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Unlike the view model builder, the fragment builder receives this activity component
        // itself.
        return new DaggerApplicationComponent.FragmentCBuilder(this);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // The view builder is created with no arguments, so it gets none of this component's
        // references.
        return new DaggerApplicationComponent.ViewCBuilder();
    }

    /**
     * This method and the nine inject methods below have empty bodies. Each listed activity passes
     * through injection unchanged, and giving an activity an injected field would need code in its
     * method here.
     */
    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public final void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public final void injectWebViewActivity(WebViewActivity webViewActivity) {
    }

    @Override
    public final void injectCloudPhoneControlActivity(CloudPhoneControlActivity cloudPhoneControlActivity) {
    }

    @Override
    public final void injectDeviceActivity(DeviceActivity deviceActivity) {
    }

    @Override
    public final void injectTransferListAct(TransferListAct transferListAct) {
    }

    @Override
    public final void injectUploadActivity(UploadActivity uploadActivity) {
    }

    @Override
    public final void injectUploadFileActivity(UploadFileActivity uploadFileActivity) {
    }

    @Override
    public final void injectLoginActivity(LoginActivity loginActivity) {
    }

    /**
     * Like the other inject methods, leaves the activity untouched.
     */
    @Override
    public final void injectMineActivity(MineActivity mineActivity) {
    }
}
