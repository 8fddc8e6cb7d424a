/*
 * Package entry with name, codes and price; isCheck defaults to false, so each new instance starts
 * unchecked.
 */
package com.bridezo.cloud_phone.mine.mvp

data class NewGroupPackageData(
    var packageId: Long,
    var packageName: String,
    var vipCode: String,
    var deviceVersionCode: String,
    var groupDesc: String,
    var salePrice: Double,
    var channelCode: String,
    var isCheck: Boolean = false
)
