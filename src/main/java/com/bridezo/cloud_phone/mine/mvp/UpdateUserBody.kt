/*
 * Every field defaults to null, so callers can fill in only some of the profile or setting values.
 */
package com.bridezo.cloud_phone.mine.mvp

data class UpdateUserBody(
    var nickName: String? = null,
    var avatar: String? = null,
    var isVoice: String? = null,
    var isMic: String? = null,
    var isCamera: String? = null,
    var isFull: String? = null,
    var authorizeCount: Int? = null,
    var address: String? = null
)
