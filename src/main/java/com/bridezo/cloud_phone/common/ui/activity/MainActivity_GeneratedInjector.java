/*
 * Single method that takes a MainActivity to inject into.
 */
package com.bridezo.cloud_phone.common.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
