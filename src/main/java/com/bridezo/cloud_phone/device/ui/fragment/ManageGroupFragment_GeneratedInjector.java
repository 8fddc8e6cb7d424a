package com.bridezo.cloud_phone.device.ui.fragment;

/**
 * Hilt component contract that fills ManageGroupFragment's injected members when called.
 */
public interface ManageGroupFragment_GeneratedInjector {
    void injectManageGroupFragment(ManageGroupFragment fragment);
}
