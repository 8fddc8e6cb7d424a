/*
 * Login request using a mobile number and verification code; imei and oaid are null when omitted.
 */
package com.bridezo.cloud_phone.login.data

data class LoginBody(
    var mobile: String,
    var code: String,
    var imei: String? = null,
    var oaid: String? = null

)
