/*
 * One page of history: total count, nullable rows, page numbers and an isInit flag defaulting to
 * false.
 */
package com.bridezo.cloud_phone.device.data

data class UploadHistoryResponse(
    var total: Int,
    var rows: ArrayList<UploadHistoryData>?,
    var totalPage: Int,
    var curPage: Int,
    var isInit: Boolean = false
)
