/*
 * Declares one void method that takes an AccountManageFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface AccountManageFragment_GeneratedInjector {
    void injectAccountManageFragment(AccountManageFragment accountManageFragment);
}
