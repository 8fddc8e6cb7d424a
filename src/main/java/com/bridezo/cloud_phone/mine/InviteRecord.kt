/*
 * Every field has a default; only commissionEarned is non-null, starting at 0.0.
 */
package com.bridezo.cloud_phone.mine

data class InviteRecord(
        val buyingPrice:Double?=null,
        val commissionEarned:Double=0.0,
        val packageName:String?=null,
        val phoneNumber:String?=null
)
