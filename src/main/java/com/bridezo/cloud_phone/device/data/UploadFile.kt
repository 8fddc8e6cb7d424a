/*
 * Holds a file's name, path and integer type; fileName defaults to "unknow".
 */
package com.bridezo.cloud_phone.device.data

data class UploadFile(
    var fileName: String? = "unknow",
    var filePath: String,
    var type: Int
)
