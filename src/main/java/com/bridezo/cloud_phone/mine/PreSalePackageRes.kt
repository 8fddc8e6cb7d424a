package com.bridezo.cloud_phone.mine

/**
 * @description: 套餐列表返回数据
 */
data class PreSalePackageRes(
    //订单类型
    var type: Int,
    //预约条件
    val isCanReserve: Boolean? = false,
    //预售套餐列表
    val appProductVipPackageList: ArrayList<PreSalePackage> = ArrayList()
)
