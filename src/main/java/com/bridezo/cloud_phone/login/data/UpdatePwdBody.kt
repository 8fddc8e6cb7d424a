/*
 * Groups a code, password and phone number; type is optional and null by default.
 */
package com.bridezo.cloud_phone.login.data

data class UpdatePwdBody(
    var code: String,
    var password: String,
    var phoneNumber: String,
    var type :String? = null
)
