package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Request over the data channel to set a user's microphone state (TcrSessionImpl.setMicMute). */
public class AckMicStatus {
    @SerializedName("mic_status")
    public final int micStatus;

    @SerializedName("user_id")
    public final String userId;

    public AckMicStatus(int micStatus, String userId) {
        this.micStatus = micStatus;
        this.userId = userId;
    }
}
