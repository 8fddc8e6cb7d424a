/*
 * Groups an id, an avatar and a member list, and any of them may be null.
 */
package com.bridezo.cloud_phone.mine.mvp

import java.util.ArrayList

data class GroupInfo(
    var id: Long?,
    var avatar: String?,
    var members: ArrayList<GroupMember>?
)
