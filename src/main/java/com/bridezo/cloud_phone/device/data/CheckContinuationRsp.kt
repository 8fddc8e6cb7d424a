/*
 * Wraps one mutable integer status with no default, so callers must supply it.
 */
package com.bridezo.cloud_phone.device.data

data class CheckContinuationRsp(
    var status:Int
)
