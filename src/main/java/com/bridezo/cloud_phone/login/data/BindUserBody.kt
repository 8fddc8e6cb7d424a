/*
 * Request fields for binding a mobile number; imei defaults to null, but oaid must always be
 * passed.
 */
package com.bridezo.cloud_phone.login.data

data class BindUserBody(
    var id: Int,
    var unionId: String,
    var mobile: Long,
    var code: String,
    var loginType: Int,
     var imei: String? = null,
    var oaid: String?
)
