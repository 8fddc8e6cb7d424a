package com.bridezo.cloud_phone.mine

/**
 * @description: 套餐列表
 */
data class PreSalePackage(
    //id
    var id: Int,
    var vipId: Int,
    var skuId: Int,
    //套餐名字
    var packageName: String,
    //原价
    var originPrice: Double,
    //售价
    var salePrice: Double,
    //(下单购买)购买周期(保底/天)
    var buyDay: Int,
    //促销方式
    var promotionType: Int,
    var channelCode: String,
    //vip套餐名称
    var vipName: String,
    //组编码
    var vipCode: String,
    //设备类型编码
    var deviceVersionCode: String,
    //预售平台订金
    var deposit: Double,
    //预售订单编号
    var orderNo: String? = null,
    //预约条件
    var isCanReserve: Boolean? = false
)
