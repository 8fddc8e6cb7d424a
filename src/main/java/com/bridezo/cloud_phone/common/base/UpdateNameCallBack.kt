/*
 * Single-method callback that receives the new name when it is saved.
 */
package com.bridezo.cloud_phone.common.base

interface UpdateNameCallBack {
    /**
     * 保存名称的回调
     */
    fun callback(newName: String)
}
