package com.bridezo.cloud_phone.login.ui.fragment;

public interface LoginFragment_GeneratedInjector {
  /**
   * Sole injection hook; it receives the LoginFragment to populate.
   */
  void injectLoginFragment(LoginFragment loginFragment);
}
