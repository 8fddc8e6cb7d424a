/*
 * Carries a single skuId value as a one-field data class.
 */
package com.bridezo.cloud_phone.mine

data class PackageBody(
    var skuId: Int
)
