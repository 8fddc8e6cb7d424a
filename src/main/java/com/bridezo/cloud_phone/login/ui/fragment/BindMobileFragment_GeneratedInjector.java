/*
 * Declares the single method injectBindMobileFragment, which takes the BindMobileFragment instance
 * it acts on.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

public interface BindMobileFragment_GeneratedInjector {
  void injectBindMobileFragment(BindMobileFragment bindMobileFragment);
}
