/*
 * Single-method interface taking a StandardPackageFragment instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface StandardPackageFragment_GeneratedInjector {
  void injectStandardPackageFragment(StandardPackageFragment standardPackageFragment);
}
