/*
 * Acts as the application-wide singleton component. It keeps the application context module and
 * twenty switching providers, and it hands out builders for the service and activity-retained
 * components. Each provider is made by Providers.switching with this component and an index, and
 * every index from 0 to 19 is used exactly once. The index passed in distinguishes the providers;
 * the field order does not. The retained builder is given this component, while the service
 * builder gets nothing.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import com.bridezo.cloud_phone.common.ACApplication;
import com.bridezo.cloud_phone.common.DaggerApplicationComponent;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import app.util.Providers;

public final class AppComponent extends AppComponentBase {
    public final AppComponent self = this;
    public final ApplicationContextModule module;
    public final Provider provider5;
    public final Provider provider4;
    public final Provider provider7;
    public final Provider provider9;
    public final Provider provider10;
    public final Provider provider8;
    public final Provider provider11;
    public final Provider provider6;
    public final Provider provider13;
    public final Provider provider14;
    public final Provider provider12;
    public final Provider provider3;
    public final Provider provider15;
    public final Provider provider2;
    public final Provider provider16;
    public final Provider provider1;
    public final Provider provider0;
    public final Provider provider17;
    public final Provider provider18;
    public final Provider provider19;

    /**
     * Creates all twenty providers up front, before the constructor returns. Each provider is
     * handed this component and its own index.
     */
    public AppComponent(ApplicationContextModule module) {
        this.module = module;
        provider5 = Providers.switching(this, 5);
        provider4 = Providers.switching(this, 4);
        provider7 = Providers.switching(this, 7);
        provider9 = Providers.switching(this, 9);
        provider10 = Providers.switching(this, 10);
        provider8 = Providers.switching(this, 8);
        provider11 = Providers.switching(this, 11);
        provider6 = Providers.switching(this, 6);
        provider13 = Providers.switching(this, 13);
        provider14 = Providers.switching(this, 14);
        provider12 = Providers.switching(this, 12);
        provider3 = Providers.switching(this, 3);
        provider15 = Providers.switching(this, 15);
        provider2 = Providers.switching(this, 2);
        provider16 = Providers.switching(this, 16);
        provider1 = Providers.switching(this, 1);
        provider0 = Providers.switching(this, 0);
        provider17 = Providers.switching(this, 17);
        provider18 = Providers.switching(this, 18);
        provider19 = Providers.switching(this, 19);
    }

    /** The application has no injected fields. */
    @Override
    public void injectACApplication(ACApplication application) {
    }

    /** Nothing disables Hilt's fragment getContext fix, so the set is empty. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // The service builder is created without any reference to this component.
        return new DaggerApplicationComponent.ServiceCBuilder();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Unlike the service builder above, the retained builder is handed this component.
        return new DaggerApplicationComponent.ActivityRetainedCBuilder(this);
    }
}
