/*
 * Cursor style message whose type is always mouse_cursor_style; only the style string varies, and
 * it is set through the constructor.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** The cursor the cloud device draws (Mouse.setMouseCursorStyle). */
public class CursorStyle {
    @SerializedName("type")
    public String type = "mouse_cursor_style";
    @SerializedName("style")
    public String style;

    public CursorStyle(String style) {
        this.style = style;
    }
}
