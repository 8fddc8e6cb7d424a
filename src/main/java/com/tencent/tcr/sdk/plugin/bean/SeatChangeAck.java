/*
 * Seat change request whose type is fixed to change_seat. The constructor takes the target user,
 * the role and the seat index.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Moves a user to a role and seat (host only). */
public class SeatChangeAck {
    @SerializedName("type")
    public String type = "change_seat";
    @SerializedName("user_id")
    public String userID;
    @SerializedName("role")
    public String role;
    /**
     * seatIndex is stored as given, with no range check.
     */
    @SerializedName("seat_index")
    public int seatIndex;

    public SeatChangeAck(String userID, String role, int seatIndex) {
        this.userID = userID;
        this.role = role;
        this.seatIndex = seatIndex;
    }
}
