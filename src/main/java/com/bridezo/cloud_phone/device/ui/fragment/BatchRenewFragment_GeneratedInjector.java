/*
 * Single-method injector contract that takes a BatchRenewFragment, in the form a Hilt component
 * implements.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface BatchRenewFragment_GeneratedInjector {
    void injectBatchRenewFragment(BatchRenewFragment fragment);
}
