/*
 * Receives multi-instance SDK callbacks, where each failure, disconnect or bind result arrives as
 * a list of maps keyed by serverToken, instanceCode, errorCode and errorMsg. The class holds only
 * the controller and keeps no state between callbacks.
 */
package com.bridezo.cloud_phone.device.impl

import com.nortetec.commonplaysdk.MultiSdkCallback

/**
 * Forwards multi-instance SDK events to the controller. Only frames and disconnects reach it; the
 * other overrides do nothing.
 */
class DeviceSdkCallback2(private val controller: MainControlListener) : MultiSdkCallback {

    /**
     * serverToken is dropped; the controller gets the instance code with the raw frame bytes and
     * their width and height.
     */
    override fun onSlaveFrame(serverToken: String, instanceCode: String, data: ByteArray, width: Int, height: Int) {
        controller.instanceScreenshot(instanceCode, data, width, height)
    }

    override fun onInit() {
    }

    override fun onStoped() {
    }

    override fun onError(code: Int, msg: String?) {
    }

    override fun onConnectSuccess(list: List<Map<String?, Any?>>?) {
    }

    override fun onCurrInstanceList(list: List<Map<String, Any?>?>?) {
    }

    override fun onConnectFail(list: List<Map<String?, Any?>>?) {
        /*
         * @serverToken    服务器标识
         * @instanceCode   实例标识
         * @errorCode      错误码
         * @errorMsg       错误信息
         */
        if (list != null) {
            for (map in list) {
                val serverToke = map.get("serverToken")
                val deviceCode = map.get("instanceCode")
                val code = map.get("errorCode")
                val msg = map.get("errorMsg")
            }
        }
    }

    /**
     * A null list produces no calls; a list of three maps produces three instanceDisconnect calls,
     * in list order.
     */
    override fun onDisconnect(list: List<Map<String?, Any?>>?) {
        /*
         * @serverToken    服务器标识
         * @instanceCode   实例标识
         * @errorCode      错误码
         * @errorMsg       错误信息
         */

        if (list != null) {
            for (map in list) {
                val serverToke = map.get("serverToken")
                val deviceCode = map.get("instanceCode")
                val code = map.get("errorCode")
                val msg = map.get("errorMsg")
                // The whole map is passed, so the controller reads the same keys itself.
                controller.instanceDisconnect(map)
            }
        }
    }

    override fun onBindResult(list: List<Map<String?, Any?>>?) {
        /*
         * @serverToken    服务器标识
         * @instanceCode   实例标识
         * @errorCode      错误码
         * @errorMsg       错误信息
         */
        if (list != null) {
            for (map in list) {
                val serverToke = map.get("serverToken")
                val deviceCode = map.get("instanceCode")
                val code = map.get("errorCode")
                val msg = map.get("errorMsg")
            }
        }
    }
}
