/*
 * Holds an Int id, a text string and an Int icon id as mutable fields.
 */
package com.bridezo.cloud_phone.device.data

data class PopupViewMenu(
    var id: Int,
    var text: String,
    var iconId: Int
)
