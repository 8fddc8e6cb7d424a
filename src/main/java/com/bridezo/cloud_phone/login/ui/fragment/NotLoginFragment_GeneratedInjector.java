/*
 * Declares the single method injectNotLoginFragment, which takes the NotLoginFragment instance it
 * acts on.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

public interface NotLoginFragment_GeneratedInjector {
  void injectNotLoginFragment(NotLoginFragment notLoginFragment);
}
