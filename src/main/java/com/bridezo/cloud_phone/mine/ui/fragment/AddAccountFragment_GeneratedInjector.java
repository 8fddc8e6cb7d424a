/*
 * Declares one void method that takes an AddAccountFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface AddAccountFragment_GeneratedInjector {
    void injectAddAccountFragment(AddAccountFragment addAccountFragment);
}
