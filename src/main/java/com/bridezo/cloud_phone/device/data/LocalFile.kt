package com.bridezo.cloud_phone.device.data

import java.io.File

/**
 * 本地文件包装类。
 *
 * 记录文件是否被勾选，以及其关联的实际 File 对象。
 */
data class LocalFile(
    var isCheck: Boolean = false,  // 是否被选中
    var file: File                 // 实际的文件对象
)
