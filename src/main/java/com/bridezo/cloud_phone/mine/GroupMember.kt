/*
 * Member entry whose awardDay is required while the avatar may be null.
 */
package com.bridezo.cloud_phone.mine

data class GroupMember(
    var awardDay: Int,
    var memberAvatar: String?,//团员头像
)
