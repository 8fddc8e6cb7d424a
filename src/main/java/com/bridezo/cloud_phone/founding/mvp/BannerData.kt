/*
 * Holds one banner entry; only appImage and type are required, the other fields default to null.
 */
package com.bridezo.cloud_phone.founding.mvp

data class BannerData(var appImage: String, //轮播图地址
                      var homeImage: String? = null, //顶部图
                      var h5Url: String? = null, //h5跳转地址
                      var type: Int,
                      var vipCode: String? = null, //会员套餐编码
                      var customPackages: String? = null //组合套餐
)
