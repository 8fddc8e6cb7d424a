/*
 * Names StartupEntry within this package without adding any members.
 */
package app.init.api;

import app.startup.StartupEntry;

public interface RegistryEntry extends StartupEntry {
}
