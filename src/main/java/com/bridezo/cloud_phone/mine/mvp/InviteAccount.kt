package com.bridezo.cloud_phone.mine.mvp

/**
 * @describe: 邀请账户
 *
 */
data class InviteAccount(
    var id: Int,
    var nickName: String,      // 昵称
    var rewardTime: Long,      // 奖励时间
    var rewardTimeText: String,    // 奖励时间文本
    var createTime: String,      // 创建时间
    var rewardHours: Int            // 奖励小时数
)
