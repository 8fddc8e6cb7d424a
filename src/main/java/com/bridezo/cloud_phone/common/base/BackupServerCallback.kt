package com.bridezo.cloud_phone.common.base

/**
 * 备用服务器回调
 */
interface BackupServerCallback{
    /**
     * 服务器选择回调
     * @param serverInfo 选择服务器的信息
     * @param position 服务器id
     */
    fun onServerCheck(serverInfo: String , position: Int)
}
