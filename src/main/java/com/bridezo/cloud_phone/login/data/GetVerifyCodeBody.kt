/*
 * Request for a verification code; businessType is "login" unless the caller supplies another
 * value.
 */
package com.bridezo.cloud_phone.login.data

data class GetVerifyCodeBody(
    var mobile: String,
    var businessType: String = "login"
)
