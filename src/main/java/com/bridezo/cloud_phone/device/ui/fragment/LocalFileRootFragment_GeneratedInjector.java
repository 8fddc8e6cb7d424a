package com.bridezo.cloud_phone.device.ui.fragment;

/**
 * Hilt component contract that fills LocalFileRootFragment's injected members when called.
 */
public interface LocalFileRootFragment_GeneratedInjector {
    void injectLocalFileRootFragment(LocalFileRootFragment fragment);
}
