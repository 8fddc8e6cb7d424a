/*
 * Hands a chosen phone brand and model back as two strings.
 */
package com.bridezo.cloud_phone.common.base

interface ChoosePhoneModelCallback {
    fun callback(brand: String, model: String)
}
