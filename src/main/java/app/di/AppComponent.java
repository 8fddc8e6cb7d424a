package app.di;

import app.factory.AppFactory;

import app.provider.ItemPublisher;

import app.util.Providers;

/**
 * Holds twenty switching providers with ids 0 through 19, each bound to this component.
 */
public final class AppComponent extends AppComponentBase {
    public final AppComponent self = this;
    public final AppFactory module;
    public final ItemPublisher provider5;
    public final ItemPublisher provider4;
    public final ItemPublisher provider7;
    public final ItemPublisher provider9;
    public final ItemPublisher provider10;
    public final ItemPublisher provider8;
    public final ItemPublisher provider11;
    public final ItemPublisher provider6;
    public final ItemPublisher provider13;
    public final ItemPublisher provider14;
    public final ItemPublisher provider12;
    public final ItemPublisher provider3;
    public final ItemPublisher provider15;
    public final ItemPublisher provider2;
    public final ItemPublisher provider16;
    public final ItemPublisher provider1;
    public final ItemPublisher provider0;
    public final ItemPublisher provider17;
    public final ItemPublisher provider18;
    public final ItemPublisher provider19;

    public AppComponent(AppFactory module) {
        // Assigned before any provider is created. self is assigned earlier still, by its field
        // initializer, so both are set when providers receive this.
        this.module = module;
        // The fields are created in non-numeric order, and each field's number matches the id
        // passed. When adding a provider, match the name to the id instead of relying on position.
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
}
