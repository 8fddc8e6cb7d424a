package com.tencent.tcr.sdk.api.data;

import android.graphics.Bitmap;

/** CURSOR_IMAGE_INFO: the remote cursor's image and its hot spot. */
public class CursorImageInfo {
    public final Bitmap cursorBitmap;
    public final int hotSpotX;
    public final int hotSpotY;

    public CursorImageInfo(Bitmap cursorBitmap, int hotSpotX, int hotSpotY) {
        this.cursorBitmap = cursorBitmap;
        this.hotSpotX = hotSpotX;
        this.hotSpotY = hotSpotY;
    }
}
