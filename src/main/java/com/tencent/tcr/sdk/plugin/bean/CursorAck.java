package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Answer to a cursor image: ACK when it is cached under the key, NACK when the key is not cached (the server then sends the image). */
public class CursorAck {
    public enum Type { ACK, NACK }

    @SerializedName("img_key")
    public String imgKey;
    @SerializedName("type")
    public Type type;

    public CursorAck(String imgKey, Type type) {
        this.imgKey = imgKey;
        this.type = type;
    }
}
