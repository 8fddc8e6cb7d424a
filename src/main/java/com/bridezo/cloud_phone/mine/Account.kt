/*
 * Holds mutable account data: a uuid, a numeric id, a nullable password, a nickname, an avatar
 * string, and an isCurrent flag that defaults to false.
 */
package com.bridezo.cloud_phone.mine

data class Account(
    var uuid: String,
    var id: Int,
    var password: String?,
    var nickName: String,
    var avatar: String,
    var isCurrent: Boolean = false
)
