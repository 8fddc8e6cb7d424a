/*
 * Holds a model name, its brand and a label, plus a mutable check flag that starts as false.
 */
package com.bridezo.cloud_phone.device.data

data class PhoneModel(
    val model: String,
    val brand: String,
    val label: String,
    var check: Boolean = false
)
