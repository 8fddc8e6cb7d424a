/*
 * Mutable pair of non-null fields, so both must be supplied when constructed.
 */
package com.bridezo.cloud_phone.mine

data class GroupHistory(
    var phoneNumber: String, //   分享人的手机号
    var awardDay: Int //    转增的天数
)
