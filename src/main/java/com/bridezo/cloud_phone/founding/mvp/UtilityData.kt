/*
 * Holds one utility entry; itemType, default 0, picks its row layout in a multi-type list adapter.
 */
package com.bridezo.cloud_phone.founding.mvp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class UtilityData(var id: Int, var type: Int, var name: String, var url: String, override var itemType: Int = 0) : MultiItemEntity
