/*
 * Carries sign-in fields, where only mobileCode is required and non-null.
 */
package com.bridezo.cloud_phone.device.data

data class SignInBody(
    var uuid: String? = null,
    var code: String? = null,
    var mobileCode: String
)
