/*
 * A Serializable package option that pairs a skuId and skuName with a vipId.
 */
package com.bridezo.cloud_phone.mine.mvp

import java.io.Serializable

data class ActivationCodePackage(
    val skuId: Int,
    val skuName: String,
    val vipId: Int
): Serializable
