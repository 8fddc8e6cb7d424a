package com.bridezo.cloud_phone.common.utils

import com.garritor.DeviceInfo2
import java.io.File
import java.io.FilenameFilter

/**
 * 文件名筛选：variant 为 0 或 1 时筛选 apk 文件，其他交由 DeviceInfo2 判断
 */
class ApkFileFilter(@JvmField val variant: Int) : FilenameFilter {
    /**
     * Variants 0 and 1 need a non-null name and match case-sensitively, so "A.APK" is rejected.
     */
    override fun accept(dir: File?, name: String?): Boolean = when (variant) {
        0, 1 -> name!!.endsWith(".apk")
        else -> DeviceInfo2.acceptFileName(dir, name)
    }
}
