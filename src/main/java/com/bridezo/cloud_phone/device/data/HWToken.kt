/*
 * Holds eight nullable string fields that all default to null, and implements java.io.Serializable
 * so an instance can go through Java serialization.
 */
package com.bridezo.cloud_phone.device.data

import java.io.Serializable

data class HWToken(
    var token:String?=null,
    var ticket:String?=null,
    var sessionId:String?=null,
    var controlIp:String?=null,
    var controlPort:String?=null,
    var traceServer:String?=null,
    var aesKey:String?=null,
    var timestamp:String?=null


):Serializable
