package com.bridezo.cloud_phone.mine.mvp

/**
 * @Description : 校验原手机号Body
 */
data class CheckPhoneBody(
    var code: String
)
