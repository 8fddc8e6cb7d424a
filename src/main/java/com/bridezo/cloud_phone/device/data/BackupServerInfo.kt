/*
 * Holds one required integer and three nullable integers, all mutable.
 */
package com.bridezo.cloud_phone.device.data

data class BackupServerInfo(
    var default:Int,
    var cuLine:Int?,
    var ctLine:Int?,
    var cmccLine:Int?
)
