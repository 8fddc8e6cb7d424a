/*
 * Single-method callback receiving the position of a clicked buy button.
 */
package com.bridezo.cloud_phone.common.base

interface OnClickBuyButtonCallback {
    fun onButtonClick(position: Int)
}
