package app.di;

import app.component.ExtraInjector;

import app.lifecycle.Lifecycle;

import app.viewmodel.ComponentRegistry;

/**
 * Gathers the component interfaces so AppComponent inherits them through one supertype.
 */
public abstract class AppComponentBase implements CursorTask, Lifecycle, ComponentRegistry, ExtraInjector {
}
