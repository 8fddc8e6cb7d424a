/*
 * Carries a required list of activation codes, with optional instance ids, a single skuId string
 * and a list of Long skuIds, each defaulting to null.
 */
package com.bridezo.cloud_phone.mine

import java.util.ArrayList

data class ActivationCodeBody(
    val activationCodes: ArrayList<String>,
    val userInstanceIds: ArrayList<String>? = null,
    val skuId: String? = null,
    val skuIds: ArrayList<Long>? = null
)
