/*
 * Bundles read-only fields; code and password default to null, so callers may omit either.
 */
package com.bridezo.cloud_phone.mine.mvp

data class EMPBody(
    val accountNumber: String,
    val code: String? = null,
    val password: String? = null,
    val ids: ArrayList<Long>,
    val time: Int
)
