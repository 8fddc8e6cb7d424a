/*
 * Single-method interface taking an UpGradationMainFragment instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface UpGradationMainFragment_GeneratedInjector {
  void injectUpGradationMainFragment(UpGradationMainFragment upGradationMainFragment);
}
