/*
 * Wraps a single required OSSFile in its own type, with no other fields.
 */
package com.bridezo.cloud_phone.device.data

data class UploadOSSFileFailed(
    var ossFile: OSSFile
)
