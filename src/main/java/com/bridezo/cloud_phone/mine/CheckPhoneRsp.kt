/*
 * Wraps a single ticket string that is required and mutable.
 */
package com.bridezo.cloud_phone.mine

data class CheckPhoneRsp(
    var ticket: String
)
