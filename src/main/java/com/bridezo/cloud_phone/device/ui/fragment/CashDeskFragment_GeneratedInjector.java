/*
 * Injector contract with one method that receives a CashDeskFragment for Hilt injection.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface CashDeskFragment_GeneratedInjector {
    void injectCashDeskFragment(CashDeskFragment fragment);
}
