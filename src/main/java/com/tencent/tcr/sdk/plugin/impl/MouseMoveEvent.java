/*
 * Gson payload for one mouse move. Its type is always "mousemove", and unlike InputEvent it
 * carries only coordinates.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.google.gson.annotations.SerializedName;

class MouseMoveEvent {

  @SerializedName("type")
  public String type = "mousemove";

  @SerializedName("x")
  public int x;

  @SerializedName("y")
  public int y;

  public MouseMoveEvent(int x, int y) {
    this.x = x;
    this.y = y;
  }
}
