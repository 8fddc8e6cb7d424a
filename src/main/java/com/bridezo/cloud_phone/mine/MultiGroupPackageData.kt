/*
 * Holds one package's prices, VIP and channel codes; isCheck defaults to false, so constructors
 * may omit it.
 */
package com.bridezo.cloud_phone.mine

data class MultiGroupPackageData(
    var id: Long,
    var packageName: String,
    var salePrice: Double,
    var originPrice: Double,
    var vipCode: String,
    var vipName: String,
    var buyDay: Int,
    var channelCode: String,
    var isCheck: Boolean = false
)
