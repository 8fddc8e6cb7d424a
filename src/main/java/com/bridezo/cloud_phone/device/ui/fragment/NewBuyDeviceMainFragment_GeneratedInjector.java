/*
 * Single-method interface taking a NewBuyDeviceMainFragment instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface NewBuyDeviceMainFragment_GeneratedInjector {
  void injectNewBuyDeviceMainFragment(NewBuyDeviceMainFragment newBuyDeviceMainFragment);
}
