/*
 * Declares one method through which an ACApplication instance receives its injected members.
 */
package com.bridezo.cloud_phone.common;

public interface ACApplication_GeneratedInjector {
  void injectACApplication(ACApplication aCApplication);
}
