/*
 * Acts as the Hilt view model component and supplies the map from view model class names to the
 * providers Hilt uses to build each view model. The names match ActivityInjectorImpl's key set one
 * to one. Each name is paired with the provider whose id equals its position in the list: for
 * example, MainViewModel, fifth in the list, gets provider4 with id 4.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.bridezo.cloud_phone.common.ACApplication_HiltComponents;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

/**
 * Holds eight ProviderSwitch instances with ids 0 to 7, all bound to the given app component. Each
 * field's number equals the id it is built with.
 */
public final class ProviderHolder extends ACApplication_HiltComponents.ViewModelC {
    public final ProviderSwitch provider0;
    public final ProviderSwitch provider1;
    public final ProviderSwitch provider2;
    public final ProviderSwitch provider3;
    public final ProviderSwitch provider4;
    public final ProviderSwitch provider5;
    public final ProviderSwitch provider6;
    public final ProviderSwitch provider7;

    /**
     * Creates all eight providers at construction, and every one of them shares the same app
     * component.
     */
    public ProviderHolder(AppComponent appComponent, ServiceComponent serviceComponent) {
        this.provider0 = new ProviderSwitch(appComponent, 0);
        this.provider1 = new ProviderSwitch(appComponent, 1);
        this.provider2 = new ProviderSwitch(appComponent, 2);
        this.provider3 = new ProviderSwitch(appComponent, 3);
        this.provider4 = new ProviderSwitch(appComponent, 4);
        this.provider5 = new ProviderSwitch(appComponent, 5);
        this.provider6 = new ProviderSwitch(appComponent, 6);
        this.provider7 = new ProviderSwitch(appComponent, 7);
    }

    /** Each view model's provider, keyed by the same class names as ActivityInjectorImpl's key set. */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Sized for the eight entries below. A new view model needs an entry here, a new provider
        // field and the same name in ActivityInjectorImpl's key set, or the two maps fall out of
        // step.
        MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(8);
        builder.put("com.king.frame.mvvmframe.base.BaseAndroidViewModel", provider0);
        builder.put("com.king.frame.mvvmframe.base.BaseViewModel", provider1);
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel", provider2);
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.LoginViewModel", provider3);
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.MainViewModel", provider4);
        builder.put("com.bridezo.cloud_phone.common.base.MineBaseViewModel", provider5);
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel", provider6);
        builder.put("com.bridezo.cloud_phone.mvvm.viewmodel.DeviceManageViewModel", provider7);
        // Builds a new map on each call. LazyClassKeyMap allows lookups by Class while the entries
        // keep their string keys.
        return LazyClassKeyMap.of(builder.build());
    }

    /** No view model is built with assisted injection. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
