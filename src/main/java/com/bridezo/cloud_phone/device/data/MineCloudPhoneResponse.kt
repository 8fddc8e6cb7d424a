/*
 * Pairs a list of cloud phones with a showReceive flag.
 */
package com.bridezo.cloud_phone.device.data

data class MineCloudPhoneResponse(
    var showReceive: Boolean,
    var cloudPhones: ArrayList<CloudPhone>
)
