/*
 * Holds one package's ids, name and two prices; only isCheck has a default, false.
 */
package com.bridezo.cloud_phone.mine.mvp

data class GroupPackageData(
    var packageId: Int,
    var packageName: String,
    var deviceVersionCode: String,
    var salePrice: Double,
    var spreadPrice: Double,
    var skuId: Int,
    var isCheck: Boolean = false,

    )
