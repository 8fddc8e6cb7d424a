/*
 * Pairs a sort option name with a checked flag that starts false.
 */
package com.bridezo.cloud_phone.device.data

data class SortData(
    var sortName: String,
    var isCheck: Boolean = false,

    )
