/*
 * Declares one void method that takes an EmPowerManageFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface EmPowerManageFragment_GeneratedInjector {
    void injectEmPowerManageFragment(EmPowerManageFragment emPowerManageFragment);
}
