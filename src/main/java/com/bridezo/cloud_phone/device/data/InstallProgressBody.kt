/*
 * Wraps one mutable Long taskId, and the data class compares instances by that value.
 */
package com.bridezo.cloud_phone.device.data

data class InstallProgressBody(var taskId:Long)
