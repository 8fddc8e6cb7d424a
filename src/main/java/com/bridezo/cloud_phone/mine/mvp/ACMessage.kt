/*
 * A message record with an id, an optional title, content and a creation time stored as text.
 */
package com.bridezo.cloud_phone.mine.mvp

data class ACMessage(
        var id: Int,
        var title: String? = null,
        var content: String,
        var createTime: String
)
