/*
 * A request payload of activation codes, where the instance ids and skuId default to null.
 */
package com.bridezo.cloud_phone.mine.mvp

import java.util.ArrayList

data class ActivationCodeBody(
        val activationCodes: ArrayList<String>,
        val userInstanceIds: ArrayList<String>? = null,
        val skuId: String? = null,
)
