/*
 * Holds access id, policy, signature, dir, host and expiry strings, and isUpdate defaults to
 * false.
 */
package com.bridezo.cloud_phone.common

data class AliYunSign(
    var accessId: String,
    var policy: String,
    var signature: String,
    var dir: String,
    var host: String,
    var expire: String,
    var isUpdate: Boolean = false
)
