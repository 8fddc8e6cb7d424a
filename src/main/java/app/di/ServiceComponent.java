package app.di;

import app.viewmodel.ProviderBinder;
import app.viewmodel.ScopeBinder;

import app.component.ExtraInjector;

import app.provider.ItemPublisher;
import app.provider.ProviderFactory;

public final class ServiceComponent implements ProviderBinder, ScopeBinder, ExtraInjector {
    public final AppComponent appComponent;
    public final ItemPublisher factory;
    public final ServiceComponent self;

    public ServiceComponent(AppComponent appComponent) {
        this.self = this;
        this.appComponent = appComponent;
        // The wrapped factory is created per ServiceComponent, so separate service components
        // never share one provider instance.
        this.factory = ProviderFactory.singleton(new SingletonFactory());
    }
}
