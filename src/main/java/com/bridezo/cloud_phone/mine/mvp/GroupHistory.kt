/*
 * Pairs a non-null phone number with an Int awardDay in one mutable value.
 */
package com.bridezo.cloud_phone.mine.mvp

data class GroupHistory(var phoneNumber: String, var awardDay: Int)
