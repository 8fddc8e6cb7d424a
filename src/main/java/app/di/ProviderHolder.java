package app.di;

import app.injector.ProviderSource;

import app.component.ExtraInjector;

/**
 * Holds seven ProviderSwitch instances with ids 0 to 6, all bound to the given app component. Each
 * field's number equals the id it is built with.
 */
public final class ProviderHolder implements ProviderSource, ExtraInjector {
    public final ProviderSwitch provider0;
    public final ProviderSwitch provider1;
    public final ProviderSwitch provider2;
    public final ProviderSwitch provider3;
    public final ProviderSwitch provider4;
    public final ProviderSwitch provider5;
    public final ProviderSwitch provider6;

    public ProviderHolder(AppComponent appComponent, ServiceComponent serviceComponent) {
        this.provider0 = new ProviderSwitch(appComponent, 0);
        this.provider1 = new ProviderSwitch(appComponent, 1);
        this.provider2 = new ProviderSwitch(appComponent, 2);
        this.provider3 = new ProviderSwitch(appComponent, 3);
        this.provider4 = new ProviderSwitch(appComponent, 4);
        this.provider5 = new ProviderSwitch(appComponent, 5);
        this.provider6 = new ProviderSwitch(appComponent, 6);
    }
}
