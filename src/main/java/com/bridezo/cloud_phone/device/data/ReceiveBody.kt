/*
 * Carries a uuid and a code, with an appMarket flag that defaults to null.
 */
package com.bridezo.cloud_phone.device.data

data class ReceiveBody(var uuid: String, var code: String, var appMarket: Boolean? = null)
