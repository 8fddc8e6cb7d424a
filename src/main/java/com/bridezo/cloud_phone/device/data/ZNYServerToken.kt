/*
 * Pairs an accessKey with an accessSecretKey; unlike VeServerToken, it does not implement
 * Serializable.
 */
package com.bridezo.cloud_phone.device.data

data class ZNYServerToken(
        var accessKey: String,
        var accessSecretKey: String)
