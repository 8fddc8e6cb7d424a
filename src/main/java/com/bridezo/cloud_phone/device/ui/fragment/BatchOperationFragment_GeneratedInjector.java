/*
 * Single-method injector contract that takes a BatchOperationFragment, in the form a Hilt
 * component implements.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface BatchOperationFragment_GeneratedInjector {
    void injectBatchOperationFragment(BatchOperationFragment fragment);
}
