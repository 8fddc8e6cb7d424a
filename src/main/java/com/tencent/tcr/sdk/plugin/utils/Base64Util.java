package com.tencent.tcr.sdk.plugin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Base64 helpers of the data-channel messages (the cursor image of "cd" is a Base64 PNG). */
public abstract class Base64Util {
    /** The decoded image, or null where the text is not Base64 of an image. */
    public static Bitmap decodeBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
