/*
 * Data holder wrapping a single required, mutable instance code string.
 */
package com.bridezo.cloud_phone.device.data

data class ServerTokenBody (
    var instanceCode: String,
    )
