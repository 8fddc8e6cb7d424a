/*
 * Single-method interface taking an UpGradationChildFragment instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface UpGradationChildFragment_GeneratedInjector {
  void injectUpGradationChildFragment(UpGradationChildFragment upGradationChildFragment);
}
