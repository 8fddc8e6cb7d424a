/*
 * Mutable holder for one version record; every field is required and non-null.
 */
package com.bridezo.cloud_phone.common

data class UpdateVersion(
    var id: Int,
    var version: String, // 版本名
    var versionCode: Int, // 版本号
    var channelCode: String,
    var fileUrl: String, // 链接
    var content: String, // 说明
    var forceUpdate: Int,
)
