package com.bridezo.cloud_phone.device.data

import android.graphics.drawable.Drawable

/**
 * 等待上传或上传中的App数据
 *
 * @param icon  App图标
 * @param appName App名称
 * @param appSize App包大小
 * @param phoneName 手机名称
 * @param fileMD5  文件MD5值
 * @param uploadProgress 传输进度
 * @param uploadStatus 传输状态
 * @param apkPath 包路径
 * @param versionName 版本名
 * @param packageName 包名
 * @param needReUpload 是否需要重新上传
 * @param isCheck 是否选中
 */
data class UploadingApkData(
    var icon: Drawable?,
    var appName: String,
        var appSize: Long,
        var phoneName: String?,
        var fileMD5: String? = "",
        var uploadProgress: Int = 0,
        var uploadStatus: Int = 1,
        var apkPath: String = "",
        var packageName: String = "",
        var needReUpload: Boolean = false,
        var isCheck: Boolean = false,
        var versionName: String?
)
