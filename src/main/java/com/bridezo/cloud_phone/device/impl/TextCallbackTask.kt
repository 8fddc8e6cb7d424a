/*
 * Runnable that passes a text to the result callback with a fixed code, chosen by the order of the
 * constructor arguments.
 */
package com.bridezo.cloud_phone.device.impl

class TextCallbackTask : Runnable {

    private var callback: ((String, Int) -> Unit)? = null
    private var text: String? = null
    private var type = 0

    constructor(text: String?, callback: ((String, Int) -> Unit)?) {
        this.text = text
        this.callback = callback
        type = 1
    }

    constructor(callback: ((String, Int) -> Unit)?, text: String?) {
        this.callback = callback
        this.text = text
        type = 0
    }

    /**
     * Type 0 sends code 300 and requires non-null text. Type 1 sends code 400 only for non-empty
     * text, so null or "" is dropped.
     */
    override fun run() {
        when (type) {
            0 -> {
                callback?.invoke(text!!, 300)
            }
            1 -> {
                text?.let { text ->
                    if (text.isNotEmpty()) {
                        callback?.invoke(text, 400)
                    }
                }
            }
        }
    }
}
