package com.bridezo.cloud_phone.mine.mvp

/**
 * Description: 套餐请求的数据包
 */
data class PackageBody(
    var skuId: Int
)
