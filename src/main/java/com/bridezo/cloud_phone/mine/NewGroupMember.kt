/*
 * Data holder for one group member; vipCode, salePrice and deviceVersionCode default when omitted.
 */
package com.bridezo.cloud_phone.mine

data class NewGroupMember(
    var memberId: Long,
    var avatar: String?,
    var nickName: String,
    var vipCode: String = "",
    var salePrice: Double = 0.0,
    var deviceVersionCode: String = ""
)
