/*
 * Holds a payment's id, order number, order status, total amount and instance status as mutable
 * fields.
 */
package com.bridezo.cloud_phone.device.data

data class PayResult(
    var id: Int,
    var orderNo: String,
    var orderStatus: String,
    var totalAmount: Double,
    var instanceStatus: Int
)
