package com.tencent.tcr.sdk.api.data;

import java.util.List;

/** MULTI_USER_SEAT_INFO: this user's id, who plays and who watches, the player seats and those left. */
public class MultiUserSeatInfo {
    public final String userID;
    public final List<MultiUser> players;
    public final List<MultiUser> viewers;
    public final int maxPlayer;
    public final int playerLeft;

    public MultiUserSeatInfo(String userID, List<MultiUser> players, List<MultiUser> viewers, int maxPlayer, int playerLeft) {
        this.userID = userID;
        this.players = players;
        this.viewers = viewers;
        this.maxPlayer = maxPlayer;
        this.playerLeft = playerLeft;
    }
}
