/*
 * Declares the method Hilt's generated component calls to inject a FoundingFragment's fields.
 */
package com.bridezo.cloud_phone.founding.ui;

public interface FoundingFragment_GeneratedInjector {
  void injectFoundingFragment(FoundingFragment foundingFragment);
}
