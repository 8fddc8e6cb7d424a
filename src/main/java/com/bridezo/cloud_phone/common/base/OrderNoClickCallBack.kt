/*
 * Single-method callback that receives an order number as a String.
 */
package com.bridezo.cloud_phone.common.base

interface OrderNoClickCallBack {
    fun callback(orderNo : String)
}
