/*
 * Groups a user id, uuid and password as one mutable value.
 */
package com.bridezo.cloud_phone.mine

data class QuickLoginBody(
    var userId: String,
    var uuid: String,
    var password: String,
)
