/*
 * Single-method listener told when a dialog is dismissed, with no arguments.
 */
package com.bridezo.cloud_phone.common.base

interface OnDialogDismiss {

    fun onDismiss()

}
