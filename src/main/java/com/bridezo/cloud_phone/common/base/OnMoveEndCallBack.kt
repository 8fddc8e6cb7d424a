/*
 * Callback fired when a move ends, passing whether the view is expanded.
 */
package com.bridezo.cloud_phone.common.base

interface OnMoveEndCallBack {
    /**
     * 移动完成的回调
     */
    fun onMoveEndCallback(isExpand : Boolean)
}
