/*
 * Runnable that forwards a (deviceId, code) pair to the result callback. The order of the
 * constructor arguments decides whether code 60502007 is suppressed.
 */
package com.bridezo.cloud_phone.device.impl

class ErrorCodeTask : Runnable {

    private var callback: ((String, Int) -> Unit)? = null
    private var deviceId: String
    private var code: Int
    private var type: Int = 0

    constructor(callback: ((String, Int) -> Unit)?, deviceId: String, code: Int) {
        this.callback = callback
        this.deviceId = deviceId
        this.code = code
        type = 0
    }

    /**
     * Passing the code first selects type 1, which filters. Passing the callback first selects
     * type 0, which always forwards.
     */
    constructor(code: Int, callback: ((String, Int) -> Unit)?, deviceId: String) {
        this.code = code
        this.callback = callback
        this.deviceId = deviceId
        type = 1
    }

    override fun run() {
        when (type) {
            0 -> {
                callback?.invoke(deviceId, code)
            }
            1 -> {
                if (code != 60502007) {
                    callback?.invoke(deviceId, code)
                }
            }
        }
    }
}
