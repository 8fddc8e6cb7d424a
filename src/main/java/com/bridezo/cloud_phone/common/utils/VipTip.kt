/*
 * Pairs an integer icon with mutable text; toString labels the pair VIPTip.
 */
package com.bridezo.cloud_phone.common.utils

data class VipTip(val icon: Int, var text: String) {
    override fun toString(): String = "VIPTip(icon=$icon, text=$text)"
}
