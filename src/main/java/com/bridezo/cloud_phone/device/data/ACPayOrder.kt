package com.bridezo.cloud_phone.device.data

/**
 * Amount and timestamp are kept as strings, as received; groupId is optional and defaults to null.
 */
data class ACPayOrder(
    var orderNo: String,             //订单号
    var appId: String,               //应用ID
    var partnerId: String,           //商家ID
    var prepayId: String,            //预支付ID
    var nonce: String,               //随机串
    var timeStamp: String,           //时间戳
    var sign: String,                //签名
    var packageValue: String,        //扩展字段
    var totalAmount: String,         //总金额
    var payWay: Int,                 //支付方式
    var groupId: Long? = null
)
