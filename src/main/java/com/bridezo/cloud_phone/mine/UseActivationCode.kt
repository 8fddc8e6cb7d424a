/*
 * Pairs an activation code with its status and an optional instance name.
 */
package com.bridezo.cloud_phone.mine

import java.io.Serializable

data class UseActivationCode(
    val activateStatus: Int,
    val activationCode: String,
    val instancesName:String? = null,
) : Serializable
