package com.bridezo.cloud_phone.common.mvp

/**
 *@description 版本检查模块
 */
data class UpdateVersion(var id: Int,

                         // 终端版本号 形如：1.0.0
                         var version: String,

                         // 版本编号 纯数字，用于终端判断是否有新版本
                         var versionCode: Int,

                         // 业务渠道编码
                         var channelCode: String,

                         // 对应cos文件路径 可能为空
                         var fileUrl: String,

                         var content: String,

                         // 是否强制更新 1：强制更新，0：不强制更新
                         var forceUpdate: Int)
