/*
 * type is set by its initializer, so every instance serializes as
 * {"type":"apply_change_seat","user_id":…,"role":…,"seat_index":…}.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Asks the host for a role and seat. */
public class ApplySeatChangeAck {
    @SerializedName("type")
    public String type = "apply_change_seat";
    @SerializedName("user_id")
    public String userID;
    @SerializedName("role")
    public String role;
    @SerializedName("seat_index")
    public int seatIndex;

    public ApplySeatChangeAck(String userID, String role, int seatIndex) {
        this.userID = userID;
        this.role = role;
        this.seatIndex = seatIndex;
    }
}
