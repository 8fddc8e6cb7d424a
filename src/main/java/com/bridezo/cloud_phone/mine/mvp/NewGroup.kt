package com.bridezo.cloud_phone.mine.mvp

import java.util.ArrayList

// 发起/加入拼团的数据
data class NewGroup(
    var id: Long,
    var memberNum: Int,
    var isEnd: Int,
    var groupBuyingPackageDesc: String,
    var commanderId: Long,
    var nickName: String,
    var avatar: String?,
    var appGroupBookingMemberRespList: ArrayList<NewGroupMember>?,
    var packageId: Long,
    var vipCode: String = "",
    var deviceVersionCode: String = "",
    var salePrice: Double = 0.0,
    var countdown: Long,
)
