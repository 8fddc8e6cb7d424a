/*
 * A device entry for activation, where replaceFlag defaults to 0 and isCheck is a mutable
 * selection flag that starts false.
 */
package com.bridezo.cloud_phone.mine.mvp

data class ActivationCodeDevice(
        val instanceName: String,
        val timeRemaining: String,
        val userInstanceId: Int,
        var replaceFlag: Int? = 0,
        var iconUrl: String? = null,
        var isCheck: Boolean = false
)
