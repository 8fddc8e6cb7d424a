/*
 * Callback that receives the list position whose action button was clicked.
 */
package com.bridezo.cloud_phone.common.base

interface UploadingActionListener {
    fun actionButtonClick(position: Int)
}
