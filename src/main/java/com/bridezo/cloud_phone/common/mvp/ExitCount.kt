/*
 * Pairs a date string with an exit count.
 */
package com.bridezo.cloud_phone.common.mvp

data class ExitCount(
    var date: String,
    var exitCount: Int,
)
