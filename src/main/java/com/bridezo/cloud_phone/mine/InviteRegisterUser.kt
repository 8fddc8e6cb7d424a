/*
 * Phone and createTime are required; payAmount is nullable yet defaults to 0.0.
 */
package com.bridezo.cloud_phone.mine

data class InviteRegisterUser(
        val beInvitedPhone:String,
        val createTime:String,
        val payAmount:Double?=0.0
)
