/*
 * Declares the single method injectSetPasswordFragment, which takes the SetPasswordFragment
 * instance it acts on.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

public interface SetPasswordFragment_GeneratedInjector {
  void injectSetPasswordFragment(SetPasswordFragment setPasswordFragment);
}
