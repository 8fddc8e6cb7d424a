/*
 * Holds one cloud phone instance's record as a single mutable data class, with fields for its
 * identity, timing, membership, maintenance, sharing, credentials and list display. Only the first
 * five constructor parameters are required, and every other field has a default.
 */
package com.bridezo.cloud_phone.device.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Because this is a data class, equals and hashCode compare every constructor property, including
 * isCheck and itemType, so toggling a selection changes equality. As a MultiItemEntity, itemType
 * picks the view type in a multi-item adapter, and Serializable lets the object be
 * Java-serialized.
 */
data class CloudPhone(
    var id: Long,
    var userId: Long,
    var instanceCode: String,
    var startTime: String,
    var endTime: String,
    var screenshot: String? = "",
    var groupId: Int = -1,
    var instanceName: String = "",
    var expireTime: String = "",
    var expireSeconds: Long = 0,
    var instanceId: Long = 0L,//实例id
    var vipCode: String? = null,
    var deviceVersionCode: String? = null,
    var deviceVersionName: String? = null,
    var isShare: Boolean = false,
    var isNew: Boolean = false,
    var maintenanceStatus: Int = 0,
    var maintenanceStartTime: String? = null,
    var maintenanceEndTime: String? = null,
    var maintenanceText: String? = null,
    var vipName: String? = null,
    var vipDescription: String? = null,
    var isAuthorized: Int = 0,
    var customize: String = "0",
    var overSoldDevice: Boolean? = true,
    var channelCode: String? = "baidu",
    var isGroupRenewDeprecated: Boolean? = false,
    var packageDays: Long? = null,
    var groupRenewActivityTime: Long = 0L,
    var groupRenewActivityStartTime: Any? = null,
    var isTransferable: Int? = null,
    var uuid: String? = null,
    var ak: String? = null,
    var sk: String? = null,
    var token: String? = null,
    var connectJson: String? = null,
    var alias: String? = null,
    var isDisplay: Int? = 0,
    var replaceFlag: Int? = 0,
    var replaceResult: Int? = 0,
    var iconUrl: String? = null,
    var sortStatus: Int = 1,
    var isCheck: Boolean = false,
    override var itemType: Int = 0
) : MultiItemEntity, Serializable
