/*
 * Single method that takes a SplashActivity to inject into.
 */
package com.bridezo.cloud_phone.common.ui.activity;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
