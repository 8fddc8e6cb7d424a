/*
 * Pairs an OSSFile with an upload URL string, both held as mutable properties.
 */
package com.bridezo.cloud_phone.device.data

data class UploadOSSFileSuccess(
    var ossFile:OSSFile,
    var uploadUrl:String
)
