/*
 * Data holder whose only field is a mutable list of task IDs.
 */
package com.bridezo.cloud_phone.device.data

data class ScreenshotInfoBody (
    var taskIds: ArrayList<Long>,
)
