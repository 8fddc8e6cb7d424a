/*
 * An account entry whose password may be null and whose isCurrent flag defaults to false.
 */
package com.bridezo.cloud_phone.mine.mvp

data class Account(
        var uuid: String,
        var id: Int,
        var password: String?,
        var nickName: String,
        var avatar: String,
        var isCurrent: Boolean = false
)
