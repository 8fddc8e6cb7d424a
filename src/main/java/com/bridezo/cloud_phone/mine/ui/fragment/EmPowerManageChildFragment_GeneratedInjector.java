/*
 * Declares one void method that takes an EmPowerManageChildFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface EmPowerManageChildFragment_GeneratedInjector {
    void injectEmPowerManageChildFragment(EmPowerManageChildFragment emPowerManageChildFragment);
}
