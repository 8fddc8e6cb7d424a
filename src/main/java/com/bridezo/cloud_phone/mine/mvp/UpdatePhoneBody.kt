package com.bridezo.cloud_phone.mine.mvp

/**
 * @Description : 修改手机号Body
 */
data class UpdatePhoneBody(
    var code: String,
    var mobile: String,
    var ticket: String
)
