package com.tencent.tcr.sdk.api.data;

/** MULTI_USER_ROLE_APPLY: a user asks the host for a role and seat. */
public class RoleApplyInfo {
    public final String userID;
    public final MultiUser.Role role;
    public final int seatIndex;

    public RoleApplyInfo(String userID, MultiUser.Role role, int seatIndex) {
        this.userID = userID;
        this.role = role;
        this.seatIndex = seatIndex;
    }
}
