/*
 * Holds one purchase record as mutable properties; the first twelve must be supplied, while the
 * last five have defaults.
 */
package com.bridezo.cloud_phone.mine

data class BuyRecord(
    var id: Int,
    var orderNo: String,
    var vipName: String,
    var packageId: Int,
    var packageName: String,
    var orderDesc: String,
    var orderTypeDesc: String,
    var orderType: Int,
    var buyCount: Int,
    var salePrice: Double,
    var totalAmount: Double,
    var createTime: String,
    var orderSource: String? = "", // 订单来源
    var couponType: Int? = null, // 优惠券类型
    var couponAmount: Double? = null, // 优惠券金额
    var couponDiscount: Double? = null, // 优惠券折扣
    var originalAmount: Double? = null // 订单原始金额
)
