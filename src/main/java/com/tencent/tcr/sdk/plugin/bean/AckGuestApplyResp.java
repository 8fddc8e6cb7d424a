package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** "submit_seat_change" push: a user asks for a role (PLAYER or VIEWER) and seat. */
public class AckGuestApplyResp {
    @SerializedName("user_id")
    public String userID;
    @SerializedName("role")
    public String role;
    @SerializedName("seat_index")
    public int seatIndex;
}
