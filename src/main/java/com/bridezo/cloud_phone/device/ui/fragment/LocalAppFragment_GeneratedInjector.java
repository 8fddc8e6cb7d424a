package com.bridezo.cloud_phone.device.ui.fragment;

/**
 * Hilt component contract that fills LocalAppFragment's injected members when called.
 */
public interface LocalAppFragment_GeneratedInjector {
    void injectLocalAppFragment(LocalAppFragment fragment);
}
