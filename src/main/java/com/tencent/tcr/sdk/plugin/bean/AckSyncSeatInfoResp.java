package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;
import com.tencent.tcr.sdk.api.data.MultiUser;

import java.util.List;

/** "sync_seats" push: who plays and who watches, and how many player seats there are and are left. */
public class AckSyncSeatInfoResp {
    @SerializedName("players")
    public List<MultiUser> players;
    @SerializedName("viewers")
    public List<MultiUser> viewers;
    @SerializedName("max_player")
    public int maxPlayer;
    @SerializedName("player_left")
    public int playerLeft;
}
