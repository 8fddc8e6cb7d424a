/*
 * Holds a mutable record of a numeric id, an optional title defaulting to null, text content and a
 * creation time kept as a string.
 */
package com.bridezo.cloud_phone.mine

data class ACMessage(
    var id: Int,
    var title: String? = null,
    var content: String,
    var createTime: String
)
