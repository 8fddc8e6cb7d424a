package com.bridezo.cloud_phone.device.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * One buyable package (SKU) of a VIP level and Android version, as listed in
 * DevicePackageRes.packageList. promotionType 5 is a limited-time offer.
 */
data class DevicePackage(
    var id: Long,
    var packageName: String? = null,
    var salePrice: Double = 0.0,
    var originPrice: Double = 0.0,
    var avgPrice: Double? = null,
    var promotionType: Int? = null,
    var promotionName: String? = null,
    var promotionDescription: String? = null,
    var limitCount: Int? = null,
    var minCount: Int? = null,
    var buyDay: Int? = null,
    var vipCode: String? = null,
    var vipName: String? = null,
    var deviceVersionCode: String? = null,
    var deviceVersionName: String? = null,
    var isCheck: Boolean = false
) : Serializable, MultiItemEntity {
    /** Row type of DevicePackageAdapter: 1 plain package, 2 promotion. */
    override var itemType: Int = 1
}
