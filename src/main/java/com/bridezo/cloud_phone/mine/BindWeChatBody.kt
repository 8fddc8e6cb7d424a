/*
 * Holds one mutable openId string; equals, hashCode and copy come from the data class.
 */
package com.bridezo.cloud_phone.mine

data class BindWeChatBody(
    var openId: String
)
