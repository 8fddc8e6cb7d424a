/*
 * Holds a SKU id, a name, and an upgrade price stored as a Double.
 */
package com.bridezo.cloud_phone.device.data

data class UpgradePackages (
    var skuId : Int,
    var skuName : String,
    var setMenuUpgradePrice : Double
)
