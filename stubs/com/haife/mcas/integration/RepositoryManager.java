/*
 * Stand-in for the RepositoryManager of the com.haife.mcas MVP framework (not served): builds each
 * Retrofit service once and hands out the same instance after that. The MVP services return RxJava 2
 * Observables, so its Retrofit adds the RxJava 2 call adapter to the app's own Retrofit settings.
 */
package com.haife.mcas.integration;

import java.util.HashMap;
import java.util.Map;
import retrofit2.Retrofit;

public final class RepositoryManager implements IRepositoryManager {

    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            s = retrofit.create(service);
            services.put(service, s);
        }
        return (T) s;
    }
}
