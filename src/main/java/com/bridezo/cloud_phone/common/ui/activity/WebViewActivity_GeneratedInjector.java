/*
 * Single method that takes a WebViewActivity to inject into.
 */
package com.bridezo.cloud_phone.common.ui.activity;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
