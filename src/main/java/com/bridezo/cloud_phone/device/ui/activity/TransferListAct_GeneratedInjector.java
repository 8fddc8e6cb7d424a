/*
 * Declares a single void method that takes the TransferListAct instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.activity;

public interface TransferListAct_GeneratedInjector {
    void injectTransferListAct(TransferListAct transferListAct);
}
