/*
 * Single-method interface taking a RenewDeviceMainFragment instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface RenewDeviceMainFragment_GeneratedInjector {
  void injectRenewDeviceMainFragment(RenewDeviceMainFragment renewDeviceMainFragment);
}
