/*
 * Wraps a single version number in a one-field data class.
 */
package com.bridezo.cloud_phone.common

data class UpdateVersionBody(
    var versionCode: Int // 版本号
)
