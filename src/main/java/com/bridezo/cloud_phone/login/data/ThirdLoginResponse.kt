/*
 * Holds a third-party login result; the constructor defaults loginType to 1.
 */
package com.bridezo.cloud_phone.login.data

data class ThirdLoginResponse(
    var id: Int,
    var userInfo: LoginUserData,
    var unionId: String,
    var bind: Boolean,
    var loginType: Int = 1,
)
