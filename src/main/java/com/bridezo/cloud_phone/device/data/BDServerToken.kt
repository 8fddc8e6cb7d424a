/*
 * Wraps a single server token string, which may be null.
 */
package com.bridezo.cloud_phone.device.data

data class BDServerToken(
    var serverToken: String?
)
