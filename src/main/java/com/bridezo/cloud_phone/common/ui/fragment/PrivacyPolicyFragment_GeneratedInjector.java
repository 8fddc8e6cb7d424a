/*
 * Declares the single injection method for `PrivacyPolicyFragment` instances.
 */
package com.bridezo.cloud_phone.common.ui.fragment;

public interface PrivacyPolicyFragment_GeneratedInjector {
  void injectPrivacyPolicyFragment(PrivacyPolicyFragment privacyPolicyFragment);
}
