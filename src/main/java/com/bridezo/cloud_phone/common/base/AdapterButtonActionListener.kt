/*
 * Receives list button clicks by position; both overloads default to doing nothing.
 */
package com.bridezo.cloud_phone.common.base

/**
 * 适配RV点击事件处理接口
 */
interface AdapterButtonActionListener {
    fun actionButtonClick(position: Int) {}
    fun actionButtonClick(operateType: Int, position: Int) {}
}
