/*
 * Declares one method that receives a TransferResultFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface TransferResultFragment_GeneratedInjector {
    void injectTransferResultFragment(TransferResultFragment transferResultFragment);
}
