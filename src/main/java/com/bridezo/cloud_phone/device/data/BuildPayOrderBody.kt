/*
 * Groups four required order values with eight optional ones that default to null, so callers set
 * only the fields they need.
 */
package com.bridezo.cloud_phone.device.data

data class BuildPayOrderBody(
    var packageId:Int,
    var totalAmount:Double,
    var count:Int,
    var payType:Int,
    var renewIds:ArrayList<Long>?=null,
    var orderSource:Int?=null,
    var couponId:Long?=null,
    var couponIds:ArrayList<Long>?=null,
    var groupId:Long?=null,
    var inviterUserId:Int?=null,
    var orderNo:String?=null,
    var reserveType:Int?=null
)
