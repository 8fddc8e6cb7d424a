/*
 * Holds one package's prices and SKU; isCheck is mutable and starts false.
 */
package com.bridezo.cloud_phone.mine

data class GroupPackageData(
        var packageId: Int,
        var packageName: String,
        var deviceVersionCode: String,
        var salePrice: Double,
        var spreadPrice: Double,
        var skuId: Int,
        var isCheck: Boolean = false
)
