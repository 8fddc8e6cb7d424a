package com.bridezo.cloud_phone.device.data

/**
 *
 * 剪切板内容
 */
data class ClipBoardData(var clipData: String, var isLock: Boolean = false)
