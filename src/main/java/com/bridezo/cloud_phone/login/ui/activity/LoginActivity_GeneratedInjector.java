/*
 * Declares the single method injectLoginActivity, which takes the LoginActivity instance it acts
 * on.
 */
package com.bridezo.cloud_phone.login.ui.activity;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
