/*
 * Declares the single method injectFindPasswordFragment, which takes the FindPasswordFragment
 * instance it acts on.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

public interface FindPasswordFragment_GeneratedInjector {
  void injectFindPasswordFragment(FindPasswordFragment findPasswordFragment);
}
