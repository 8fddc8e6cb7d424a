/*
 * Single-method interface taking a PayResultFragment instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface PayResultFragment_GeneratedInjector {
  void injectPayResultFragment(PayResultFragment payResultFragment);
}
