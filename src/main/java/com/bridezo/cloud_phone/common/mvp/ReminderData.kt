/*
 * Reminder payload whose four text fields may be null, and the last three fields have defaults.
 */
package com.bridezo.cloud_phone.common.mvp

data class ReminderData(
    var id: Int,
    var title: String?,
    var content: String?,
    var imageUrl: String?,
    var url: String?,
    var show: Boolean,
    var activityType: Int,
    var vipCode: String? = null,
    var customPackages: String? = null,
    var lowVersion: Boolean = false
)
