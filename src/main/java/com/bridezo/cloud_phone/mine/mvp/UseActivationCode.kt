package com.bridezo.cloud_phone.mine.mvp

import java.io.Serializable

/**
 * @Description : 已使用激活码
 */
data class UseActivationCode(
    val activateStatus: Int,
    //激活码
    val activationCode: String,
    //实例规格名称
    val instancesName: String? = null
): Serializable
