/*
 * Declares one void method that takes an EmPowerMainFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface EmPowerMainFragment_GeneratedInjector {
    void injectEmPowerMainFragment(EmPowerMainFragment emPowerMainFragment);
}
