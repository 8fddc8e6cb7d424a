/*
 * Paging settings plus one or several instance codes; defaults give page 1 with size 1000.
 */
package com.bridezo.cloud_phone.device.data

data class UploadHistoryBody(
    var pageNum: Int = 1,
    var pageSize: Int = 1000,
    var instanceCode: String? = null,
    var instanceCodes: ArrayList<String>? = null
)
