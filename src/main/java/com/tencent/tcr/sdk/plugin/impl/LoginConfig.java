/*
 * Gson model of the login section of the game config: the screen positions of the account and
 * password fields, a title, and the input scripts to play before and after login.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class LoginConfig {

  @SerializedName("acc_pos")
  public ScreenPos accPos;

  @SerializedName("pwd_pos")
  public ScreenPos pwdPos;

  @SerializedName("title")
  public String title;

  @SerializedName("before_script")
  public List<InputEvent> beforeScript;

  @SerializedName("after_script")
  public List<InputEvent> afterScript;

  /**
   * Only Gson creates instances, through this private constructor.
   */
  private LoginConfig() {
  }
}
