package app.di;

import com.google.gson.Gson;
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource;
import com.king.frame.mvvmframe.di.module.ConfigModule;
import com.king.frame.mvvmframe.di.module.HttpModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app component's provider: the id picks the singleton binding, and AppComponent keeps each
 * one behind a DoubleCheck, so get() here runs once per id. 0 = the MVVMFrame config builder (the
 * app's AppConfigModule applied), 1 = base URL, 2 = OkHttp client, 3 = Gson, 4 = Retrofit,
 * 5 = the DataSource the repositories use. No binding has an id above 5.
 */
public final class IndexedItemSource implements Provider<Object> {
    private final AppComponent component;
    private final int id;

    public IndexedItemSource(AppComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return ConfigModule.provideConfigModuleBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(component.module));
            case 1:
                return ConfigModule.provideBaseUrl((ConfigModule.Builder) component.provider0.get());
            case 2:
                return HttpModule.provideOkHttpClient((ConfigModule.Builder) component.provider0.get());
            case 3:
                return HttpModule.provideGson();
            case 4:
                return HttpModule.provideRetrofit((HttpUrl) component.provider1.get(), (OkHttpClient) component.provider2.get(), (Gson) component.provider3.get());
            case 5:
                return new DefaultDataSource((Retrofit) component.provider4.get());
            default:
                throw new AssertionError(id);
        }
    }
}
