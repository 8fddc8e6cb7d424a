/*
 * Password login request; the phone number and password are both required and non-null.
 */
package com.bridezo.cloud_phone.login.data

data class LoginPwdBody(
    var phoneNumber: String,
    var password: String
)
