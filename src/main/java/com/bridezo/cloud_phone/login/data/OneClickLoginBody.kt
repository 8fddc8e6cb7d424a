/*
 * Holds a process id, token and auth code; imei and oaid default to null.
 */
package com.bridezo.cloud_phone.login.data

data class OneClickLoginBody(
    var processId: String,
    var token: String,
    var authCode: String,
    var imei: String? = null,
    var oaid: String? = null,
)
