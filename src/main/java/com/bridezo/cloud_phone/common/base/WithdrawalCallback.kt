/*
 * Single-method callback that receives a cash amount as a Double.
 */
package com.bridezo.cloud_phone.common.base

interface WithdrawalCallback {
    fun callback(cash : Double)
}
