/*
 * Single-method interface taking a NewBuyDeviceDetailFragment instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface NewBuyDeviceDetailFragment_GeneratedInjector {
  void injectNewBuyDeviceDetailFragment(NewBuyDeviceDetailFragment newBuyDeviceDetailFragment);
}
