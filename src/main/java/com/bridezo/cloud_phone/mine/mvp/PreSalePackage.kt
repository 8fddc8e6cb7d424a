/*
 * Holds one presale package's identifiers, prices, day count, promotion type and deposit as a
 * mutable data class.
 */
package com.bridezo.cloud_phone.mine.mvp

/**
 * Only orderNo and isCanReserve have defaults, so callers may omit them; isCanReserve is nullable
 * and may be null besides false.
 */
data class PreSalePackage(
    var id: Int,
    var vipId: Int,
    var skuId: Int,
    var packageName: String,
    var originPrice: Double,
    var salePrice: Double,
    var buyDay: Int,
    var promotionType: Int,
    var channelCode: String,
    var vipName: String,
    var vipCode: String,
    var deviceVersionCode: String,
    var deposit: Double,
    var orderNo: String?=null,
    var isCanReserve: Boolean? = false
)
