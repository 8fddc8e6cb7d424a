/*
 * Serializable package record that implements MultiItemEntity, so a multi-type adapter from the
 * same library can pick a view type from itemType, which defaults to 0.
 */
package com.bridezo.cloud_phone.device.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class CustomPackage(
    val id: Int,
    val vipCode: String,
    val vipName: String,
    val vipDescription: String,
    val backgroundUrl: String,
    val iconUrl: String,
    val packageName: String?,
    val gameName: String?,
    val gamePicture: String?,
    val gameSort: Int,
    val sort:Int,
    val labelType:Int? = null,
    var isCheck: Boolean = false,
    override val itemType: Int = 0
): MultiItemEntity, Serializable
