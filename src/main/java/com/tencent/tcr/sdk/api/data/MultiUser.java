package com.tencent.tcr.sdk.api.data;

import com.google.gson.annotations.SerializedName;

/** One user of a multi-user session: id, role, seat and microphone state (0, 1 on, 2 muted). */
public class MultiUser {
    public enum Role { PLAYER, VIEWER }

    @SerializedName("user_id")
    public String userID;
    @SerializedName("role")
    public String role;
    @SerializedName("seat_index")
    public int seatIndex;
    @SerializedName("mic_status")
    public int micStatus;
}
