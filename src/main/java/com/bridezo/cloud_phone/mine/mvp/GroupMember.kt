/*
 * Holds one member's Int awardDay and a nullable avatar string.
 */
package com.bridezo.cloud_phone.mine.mvp

data class GroupMember(var awardDay: Int, var memberAvatar: String?)
