/*
 * Stand-in for the app-wide AppComponent instance of the com.haife.mcas MVP framework (not served),
 * which the framework keeps in its Application. One per process, built on first use from the pieces
 * that give the MVVM screens their HTTP client: the app's FrameConfigModule settings (base URL,
 * OkHttp options) read by MVVMFrame's ConfigModule and HttpModule, so MVP calls reach the same
 * server through an equally configured client.
 */
package com.haife.mcas.di.component;

import android.app.Application;
import android.content.Context;
import com.google.gson.Gson;
import com.haife.mcas.integration.IRepositoryManager;
import com.haife.mcas.integration.RepositoryManager;
import com.king.frame.mvvmframe.di.module.ConfigModule;
import com.king.frame.mvvmframe.di.module.HttpModule;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppComponents implements AppComponent {

    private static AppComponents instance;

    private final Application application;
    private final Gson gson;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;

    private AppComponents(Application application) {
        this.application = application;
        rxErrorHandler = RxErrorHandler.builder().with(application).build();
        ConfigModule.Builder config = ConfigModule.provideConfigModuleBuilder(application);
        gson = HttpModule.provideGson();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConfigModule.provideBaseUrl(config))
                .client(HttpModule.provideOkHttpClient(config))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        repositoryManager = new RepositoryManager(retrofit);
    }

    public static synchronized AppComponent obtain(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new AppComponents(application);
        }
        return instance;
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    @Override
    public Gson gson() {
        return gson;
    }
}
