/*
 * Describes one instance by name, remaining time text and numeric id, with a mutable replaceFlag
 * defaulting to 0, a null iconUrl and an isCheck flag starting false.
 */
package com.bridezo.cloud_phone.mine

data class ActivationCodeDevice(
    val instanceName: String,
    val timeRemaining: String,
    val userInstanceId: Int,
    var replaceFlag: Int?=0,
    var iconUrl: String?=null,
    var isCheck: Boolean=false
)
