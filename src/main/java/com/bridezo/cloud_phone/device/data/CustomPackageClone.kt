/*
 * Holds the first seven CustomPackage fields plus isCheck, but is neither Serializable nor
 * MultiItemEntity.
 */
package com.bridezo.cloud_phone.device.data

data class CustomPackageClone(
    val id: Int,
    val vipCode: String,
    val vipName: String,
    val vipDescription: String,
    val backgroundUrl: String,
    val iconUrl: String,
    val packageName: String?,
    var isCheck: Boolean = false
)
