/*
 * Pairs a date string with an exit count, and both fields are mutable.
 */
package com.bridezo.cloud_phone.common

data class ExitCount(var date: String, var exitCount: Int)
