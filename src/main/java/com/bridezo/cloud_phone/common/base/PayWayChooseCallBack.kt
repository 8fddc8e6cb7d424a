/*
 * Single-method callback that receives the chosen pay way as an Int.
 */
package com.bridezo.cloud_phone.common.base

interface PayWayChooseCallBack {
    fun callback(payWay : Int)
}
