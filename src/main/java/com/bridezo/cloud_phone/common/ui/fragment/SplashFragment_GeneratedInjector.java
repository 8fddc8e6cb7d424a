/*
 * Declares the single injection method for `SplashFragment` instances.
 */
package com.bridezo.cloud_phone.common.ui.fragment;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
