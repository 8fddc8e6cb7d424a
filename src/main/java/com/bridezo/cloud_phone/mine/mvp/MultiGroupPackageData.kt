package com.bridezo.cloud_phone.mine.mvp

//多人拼团 - 套餐数据
data class MultiGroupPackageData(    var id: Long,
    var packageName: String,
    var salePrice: Double,
    var vipCode: String,
    var vipName: String,
    var buyDay: Int,
    var channelCode: String,
    var isCheck: Boolean = false,
)
