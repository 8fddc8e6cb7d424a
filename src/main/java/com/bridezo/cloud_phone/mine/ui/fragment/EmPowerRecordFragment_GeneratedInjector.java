/*
 * Declares one void method that takes an EmPowerRecordFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface EmPowerRecordFragment_GeneratedInjector {
    void injectEmPowerRecordFragment(EmPowerRecordFragment emPowerRecordFragment);
}
