/*
 * Single-method callback receiving the position of the item whose button was clicked.
 */
package com.bridezo.cloud_phone.common.base

interface OnItemButtonClick {
    fun onButtonClick(position: Int)
}
