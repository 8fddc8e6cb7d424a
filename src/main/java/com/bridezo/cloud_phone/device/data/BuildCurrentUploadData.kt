package com.bridezo.cloud_phone.device.data

/**
 * The state of the current upload records: each record's status, and the names of the files whose
 * upload or install failed (status -1 or 3).
 */
class BuildCurrentUploadData(list: List<UploadHistoryData>) {
    val fileUploadStatus: List<Int> = list.map { it.status }
    val appNames: List<String> = list.filter { it.status == -1 || it.status == 3 }.map { it.fileName }
}
