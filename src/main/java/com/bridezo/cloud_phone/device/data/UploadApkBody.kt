package com.bridezo.cloud_phone.device.data

/**
 * instanceCodes, fileName, packageName, fileSize and versionName have no defaults; versionName
 * must be passed explicitly even when null.
 */
data class UploadApkBody(
    var instanceCodes: ArrayList<String>,  // 实例代码列表
    var fileUrl: String? = null,  // 文件地址
    var fileName: String,  // 文件名称
    var packageName: String,  // 包名
    var fileMd5: String? = null,  // 文件MD5
    var customizeFilePath: String? = null,  // 文件自定义路径
    var fileType: String = "1",  // 文件类型
    var autoInstall: Int = 1,  // 是否自动安装
    var uuid: String? = "",  // uuid
    var fileSize: Long,  // 文件大小
    var iconUrl: String? = null,  // 图标地址
    var versionName: String?,  // 版本名称
    var uploadTime: String? = null,  // 上传时间
    var hwFileUrl: String? = null
)
