/*
 * Holds upgrade order values, where sourceType defaults to 2 and isUpgradeWithApplication to 0.
 */
package com.bridezo.cloud_phone.device.data

data class BuildUpgradeOrderBody(
    var skuId: Int,
    var totalAmount: Double,
    var payType: Int,
    var userInstanceId: Long,
    var sourceType: Int = 2,
    var isUpgradeWithApplication:Int = 0
)
