package com.bridezo.cloud_phone.device.data

/**
 * Answer of the daily welfare check: type 0 offers a free device, 2 a flash sale; isSuccess asks
 * for the "logged in elsewhere" check.
 */
data class RegWelfareRsp(
    var type: Int,
    var isSuccess: Boolean? = null
)
