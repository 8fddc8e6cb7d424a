/*
 * Tests whether a map entry from preview view to string holds exactly the given code as its value.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.nortetec.commonplaysdk.BgsPreviewView

class CodeMatchPredicate(
    private val code: String
) : (MutableMap.MutableEntry<BgsPreviewView, String>) -> Boolean {
    override fun invoke(it: MutableMap.MutableEntry<BgsPreviewView, String>): Boolean {
        return it.value == code
    }
}
