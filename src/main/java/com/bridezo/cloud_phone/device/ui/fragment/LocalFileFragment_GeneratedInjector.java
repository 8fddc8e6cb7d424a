package com.bridezo.cloud_phone.device.ui.fragment;

/**
 * Hilt component contract that fills LocalFileFragment's injected members when called.
 */
public interface LocalFileFragment_GeneratedInjector {
    void injectLocalFileFragment(LocalFileFragment fragment);
}
