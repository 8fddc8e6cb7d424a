/*
 * Describes a game by title, type and type description, with TimeList entries.
 */
package com.bridezo.cloud_phone.device.data

data class NewPersonExperiencePackageData(
    val gameTitle: String,
    val gameType: Long,
    val gameTypeDescription: String,
    val timeList: ArrayList<TimeList>
)
