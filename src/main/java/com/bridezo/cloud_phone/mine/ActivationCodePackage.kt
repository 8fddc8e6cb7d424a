/*
 * Holds an SKU id, SKU name and VIP id, all read-only, and is Serializable so the whole object can
 * go through Java serialization.
 */
package com.bridezo.cloud_phone.mine

import java.io.Serializable

data class ActivationCodePackage(
    val skuId: Int,
    val skuName: String,
    val vipId: Int
) : Serializable
