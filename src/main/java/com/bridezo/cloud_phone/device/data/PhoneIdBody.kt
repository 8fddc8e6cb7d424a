/*
 * Bundles a list of Long ids with optional brand, model, manufacturer and flag values, each null
 * by default.
 */
package com.bridezo.cloud_phone.device.data

data class PhoneIdBody(
    var ids: ArrayList<Long>,
    var brand: String? = null,
    var model: String? = null,
    var manufacturer: String? = null,
    var flag: Int? = null
)
