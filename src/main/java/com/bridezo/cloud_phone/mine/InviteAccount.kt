package com.bridezo.cloud_phone.mine

/**
 * 返利详情
 */
data class InviteAccount(
        var id:Int,
        var nickName:String,
        var rewardTime:Long,
        var rewardTimeText:String,
        var createTime:String,
        var rewardHours:Int
)
