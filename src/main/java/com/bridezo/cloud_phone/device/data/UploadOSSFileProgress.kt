/*
 * Pairs an OSSFile with an integer progress value, both held as mutable properties.
 */
package com.bridezo.cloud_phone.device.data

data class UploadOSSFileProgress(
    var ossFile:OSSFile,
    var progress:Int
)
