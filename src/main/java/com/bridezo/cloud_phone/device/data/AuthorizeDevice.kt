/*
 * Holds one authorized device's ID, instance, VIP and version details; every field but isCheck may
 * be null, and being Serializable lets it travel as a single object.
 */
package com.bridezo.cloud_phone.device.data

import java.io.Serializable

/**
 * replaceFlag defaults to 0, while iconUrl and isCheck stay mutable.
 */
data class AuthorizeDevice(
    /**
     * 设备ID
     */
    val id: Long? = null,

    /**
     * 实例code
     */
    val instanceCode: String? = null,

    /**
     * 设备名称
     */
    val instanceName: String? = null,

    /**
     * vip_code
     */
    val vipCode: String? = null,

    /**
     * 授权vip名称
     */
    val vipName: String? = null,

    /**
     * 设备版本号code
     */
    val deviceVersionCode: String? = null,

    /**
     * 是否是替换设备。
     */
    val replaceFlag: Int? = 0,

    /**
     * 设备icon
     */
    var iconUrl: String? = null,

    var isCheck: Boolean = false
): Serializable
