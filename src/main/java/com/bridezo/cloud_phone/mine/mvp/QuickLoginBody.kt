/*
 * Bundles user id, uuid and password into one data class with mutable fields.
 */
package com.bridezo.cloud_phone.mine.mvp

data class QuickLoginBody(var userId: String,var uuid: String, var password: String)
