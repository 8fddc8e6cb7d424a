/*
 * Declares one method that receives a WithdrawalFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface WithdrawalFragment_GeneratedInjector {
    void injectWithdrawalFragment(WithdrawalFragment withdrawalFragment);
}
