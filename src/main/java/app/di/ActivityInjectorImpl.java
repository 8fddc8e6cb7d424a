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
import com.google.common.collect.p_2;

import app.collect.ViewModelMapBuilder;

import app.injector.ActivityInjector;

import app.component.ExtraInjector;

import app.provider.ViewModelFactory;

import app.viewmodel.ServiceInjector;

/**
 * Serves as the generated injector for each listed activity. Every inject method is empty, so this
 * component injects no fields into these activities.
 */
public final class ActivityInjectorImpl implements MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector, WebViewActivity_GeneratedInjector, CloudPhoneControlActivity_GeneratedInjector, DeviceActivity_GeneratedInjector, TransferListAct_GeneratedInjector, UploadActivity_GeneratedInjector, UploadFileActivity_GeneratedInjector, LoginActivity_GeneratedInjector, MineActivity_GeneratedInjector, ActivityInjector, ServiceInjector, ExtraInjector {
    public final AppComponent appComponent;
    public final ServiceComponent serviceComponent;
    public final ActivityInjectorImpl self;

    public ActivityInjectorImpl(AppComponent appComponent, ServiceComponent serviceComponent) {
        // Set first, so self always refers to this instance once construction finishes.
        this.self = this;
        this.appComponent = appComponent;
        this.serviceComponent = serviceComponent;
    }

    public final SwitchingProvider createViewModelFactory() {
        // Keys are fully qualified class names held as strings, so a renamed class no longer
        // matches its key here.
        ViewModelMapBuilder builder = new ViewModelMapBuilder(7, 1);
        builder.put("com.king.frame.mvvmframe.base.g", Boolean.valueOf(true));
        builder.put("com.king.frame.mvvmframe.base.q", Boolean.valueOf(true));
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.g0", Boolean.valueOf(true));
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.q0", Boolean.valueOf(true));
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.C0", Boolean.valueOf(true));
        builder.put("com.bridezo.cloud_phone.common.base.w", Boolean.valueOf(true));
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.L1", Boolean.valueOf(true));
        p_2 viewModelKeys = builder.build();
        // The view model factory is wrapped in SwitchingProvider id 6. Its inner SwitchingProvider
        // id 0 is bound to the same app and service components this injector was built with.
        return new SwitchingProvider(6, new ViewModelFactory(viewModelKeys), new SwitchingProvider(0, this.appComponent, this.serviceComponent));
    }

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

    @Override
    public final void injectMineActivity(MineActivity mineActivity) {
    }
}
