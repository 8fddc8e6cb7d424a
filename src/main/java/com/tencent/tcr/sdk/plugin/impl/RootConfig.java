/*
 * Gson model that holds only the login_helper section read by LoginHelperImpl.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.google.gson.annotations.SerializedName;

class RootConfig {

  @SerializedName("login_helper")
  public LoginConfig loginHelper;

  private RootConfig() {
  }
}
