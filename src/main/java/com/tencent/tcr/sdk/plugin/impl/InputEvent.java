/*
 * A Gson-serialized input event whose type is set by the constructor used: keyboard (key and
 * down), mousemove (x and y) or mouseleft (down). Fields a constructor doesn't set keep their
 * defaults of 0 or false, and Gson still writes them.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.google.gson.annotations.SerializedName;

class InputEvent {

  /**
   * Possible values: 1. keyboard 2. mousemove 3. mouseleft
   */
  @SerializedName("type")
  public String type;

  @SerializedName("x")
  public int x;

  @SerializedName("y")
  public int y;

  @SerializedName("key")
  public int key;

  @SerializedName("down")
  public boolean down;

  /**
   * LoginHelperImpl uses the key value 16 to wrap shifted characters.
   */
  public InputEvent(int key, boolean down) {
    type = "keyboard";
    this.down = down;
    this.key = key;
  }

  public InputEvent(int x, int y) {
    type = "mousemove";
    this.x = x;
    this.y = y;
  }

  public InputEvent(boolean down) {
    type = "mouseleft";
    this.down = down;
  }
}
