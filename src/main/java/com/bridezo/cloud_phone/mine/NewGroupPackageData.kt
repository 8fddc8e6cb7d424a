/*
 * Holds one package entry with its IDs, codes, description and prices; originPrice may be null,
 * and isCheck starts false, meaning unselected.
 */
package com.bridezo.cloud_phone.mine

data class NewGroupPackageData(
    // 套餐ID
    var packageId: Long,
    // 套餐名称
    var packageName: String,
    var vipCode: String,
    var deviceVersionCode: String,
    var groupDesc: String,
    var salePrice: Double,
    var channelCode: String,
    var originPrice: Double? = null,
    var isCheck: Boolean = false
)
