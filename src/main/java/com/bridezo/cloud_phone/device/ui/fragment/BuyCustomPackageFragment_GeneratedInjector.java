/*
 * Injector contract with one method that receives a BuyCustomPackageFragment for Hilt injection.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface BuyCustomPackageFragment_GeneratedInjector {
    void injectBuyCustomPackageFragment(BuyCustomPackageFragment fragment);
}
