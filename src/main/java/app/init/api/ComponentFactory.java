/*
 * Marks the StartupInitializer types that ComponentRegistry discovers and instantiates.
 */
package app.init.api;

import app.startup.StartupInitializer;

public interface ComponentFactory extends StartupInitializer {
}
