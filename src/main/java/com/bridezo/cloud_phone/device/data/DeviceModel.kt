package com.bridezo.cloud_phone.device.data

/**
 * One line of cloud phones (a supplier) on the package pages: model is the name shown (the
 * supplier's alias), sort its place in the list (the channel's sort).
 */
data class DeviceModel(
    var model: String,
    var sort: Int = 0,
    var isCheck: Boolean = false
)
