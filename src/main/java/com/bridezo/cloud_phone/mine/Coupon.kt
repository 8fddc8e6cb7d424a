/*
 * Describes a coupon whose amount and discount are both optional and default to null, with isCheck
 * and isIndent flags defaulting to false.
 */
package com.bridezo.cloud_phone.mine

import java.io.Serializable

/**
 * Serializable requires every property to be serializable, which holds here for Long, Int, String,
 * Double and Boolean.
 */
data class Coupon(
    var id: Long,
    var couponCode: String,
    var couponCount: Int,
    var couponType: Int,
    var overlayStatus: Int,
    var couponAmount: Double? = null,
    var couponDiscount: Double? = null,
    var rangeDescribe: String,
    var orderType: Int,
    var startTime: String,
    var endTime: String,
    var isCheck: Boolean = false,
    var isIndent: Boolean = false
) : Serializable
