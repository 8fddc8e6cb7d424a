/*
 * Declares one void method that takes a BuyRecordFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface BuyRecordFragment_GeneratedInjector {
    void injectBuyRecordFragment(BuyRecordFragment buyRecordFragment);
}
