package com.bridezo.cloud_phone.device.data

/**
 * Ids of the upload history records to delete.
 */
data class DelHistoryBody(
    var ids: ArrayList<Int>
)
