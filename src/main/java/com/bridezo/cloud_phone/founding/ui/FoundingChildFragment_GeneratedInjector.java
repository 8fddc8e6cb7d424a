/*
 * Declares the method Hilt's generated component calls to inject a FoundingChildFragment's fields.
 */
package com.bridezo.cloud_phone.founding.ui;

public interface FoundingChildFragment_GeneratedInjector {
  void injectFoundingChildFragment(FoundingChildFragment foundingChildFragment);
}
