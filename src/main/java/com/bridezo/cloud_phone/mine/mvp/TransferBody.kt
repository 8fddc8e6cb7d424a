/*
 * Transfer request data: phone, type, instance ids, optional password and code.
 */
package com.bridezo.cloud_phone.mine.mvp

data class TransferBody(
    var phoneNumber: String,
    var transferType: Int,
    var userInstanceIds: ArrayList<Int>,
    var password: String? = null,
    var code: String? = null
)
