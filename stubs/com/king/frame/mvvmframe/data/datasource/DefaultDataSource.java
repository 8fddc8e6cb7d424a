// Stand-in for MVVMFrame's DefaultDataSource (com.king.frame.mvvmframe, library not served here):
// builds each Retrofit service once from the Retrofit that HttpModule makes (base URL, OkHttp
// client and Gson from the app's FrameConfigModule) and hands out the same instance after that.
package com.king.frame.mvvmframe.data.datasource;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
public class DefaultDataSource implements DataSource {

    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    @Inject
    public DefaultDataSource(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getRetrofitService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            s = retrofit.create(service);
            services.put(service, s);
        }
        return (T) s;
    }
}
