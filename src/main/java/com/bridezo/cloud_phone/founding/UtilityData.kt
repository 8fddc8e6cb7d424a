/*
 * Multi-item adapter entry whose itemType, defaulting to 0, is separate from its own type field.
 */
package com.bridezo.cloud_phone.founding

import com.chad.library.adapter.base.entity.MultiItemEntity

data class UtilityData(var id:Int, var type:Int, var name:String, var url:String, override var itemType: Int = 0):MultiItemEntity
