/*
 * Serves as Hilt's activity-retained component. It builds activity components tied to itself and
 * to the app component, and it hands out one retained lifecycle. The lifecycle comes from
 * SingletonFactory wrapped in DoubleCheck.provider, so the first get creates it and every later
 * call returns that same instance.
 */
package app.di;

import com.bridezo.cloud_phone.common.ACApplication_HiltComponents;
import com.bridezo.cloud_phone.common.DaggerApplicationComponent;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ServiceComponent extends ACApplication_HiltComponents.ActivityRetainedC {
    public final AppComponent appComponent;
    public final Provider factory;
    public final ServiceComponent self;

    public ServiceComponent(AppComponent appComponent) {
        this.self = this;
        this.appComponent = appComponent;
        this.factory = DoubleCheck.provider(new SingletonFactory());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new DaggerApplicationComponent.ActivityCBuilder(appComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) factory.get();
    }
}
