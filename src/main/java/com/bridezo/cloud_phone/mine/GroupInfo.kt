/*
 * Every field is nullable but has no default, so each must be passed, even as null.
 */
package com.bridezo.cloud_phone.mine

data class GroupInfo(
    var id: Long?,///拼团订单id
    var avatar: String?, ///分享人头像
    var members: ArrayList<GroupMember>?,///好友助力信息

)
