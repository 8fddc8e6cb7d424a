/*
 * Holds two identical function values that return a File's last-modified time in milliseconds, or
 * 0 when unknown.
 */
package com.bridezo.cloud_phone.common.utils

import java.io.File

/**
 * 获取文件修改时间的函数
 */
object FileModifiedTime {
    @JvmField
    val lastModifiedExtractor: (File) -> Long = { obj -> obj.lastModified() }

    @JvmField
    val lastModifiedExtractorAlt: (File) -> Long = { obj -> obj.lastModified() }
}
