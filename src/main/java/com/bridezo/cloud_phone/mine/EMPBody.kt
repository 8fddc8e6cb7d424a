/*
 * Holds an account number, an optional code and password, a list of Long ids and an Int time.
 */
package com.bridezo.cloud_phone.mine

import java.util.ArrayList

data class EMPBody(
    val accountNumber: String,
    val code: String? = null,
    val password: String? = null,
    val ids: ArrayList<Long>,
    val time: Int
)
