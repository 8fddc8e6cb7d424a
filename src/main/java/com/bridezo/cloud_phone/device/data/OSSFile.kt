/*
 * Records a file's name and path, with an optional package name.
 */
package com.bridezo.cloud_phone.device.data

data class OSSFile(var fileName: String, var filePath: String, var packageName: String?)
