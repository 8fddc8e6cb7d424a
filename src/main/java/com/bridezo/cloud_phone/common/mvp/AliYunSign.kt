/*
 * Holds the six string fields of an upload signature response.
 */
package com.bridezo.cloud_phone.common.mvp

data class AliYunSign(
    var accessId: String,
    var policy: String,
    var signature: String,
    var dir: String,
    var host: String,
    var expire: String
)
