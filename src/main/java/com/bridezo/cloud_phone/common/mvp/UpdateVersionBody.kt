/*
 * Request payload that carries only a numeric versionCode, with no validation.
 */
package com.bridezo.cloud_phone.common.mvp

data class UpdateVersionBody(var versionCode: Int)
