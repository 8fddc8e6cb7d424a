/*
 * Describes one package. Every constructor field has a default, so a partly filled object can
 * still be built. Only the two URLs, isCheck and itemType can change after construction.
 */
package com.bridezo.cloud_phone.device.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * itemType comes from MultiItemEntity and defaults to 3. Serializable allows Java serialization.
 * Since isCheck is a constructor field, two otherwise equal packages stop being equal once one is
 * checked.
 */
data class PackageList(
    val buyTime: Long? = null,
    val description: String? = null,
    val deviceVersionCode: String? = null,
    val gameType: Long? = null,
    val id: Int? = null,
    val packageName: String? = null, //关联的套餐
    val salePrice: Double? = null,
    val originPrice: Double? = null,
    val skuId: Long? = null,
    val title: String? = null,
    val vipCode: String? = null,
    val vipId: Long? = null,
    val gameTypeDescription: String? = null,
    val buyTimeDescription: String? = null,
    var  backgroundUrl:String?=null,
    var  iconUrl:String?=null,
    var  isCheck:Boolean = false,
    override var itemType: Int = 3
) : MultiItemEntity,Serializable
