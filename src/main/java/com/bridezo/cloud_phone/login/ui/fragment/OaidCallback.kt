package com.bridezo.cloud_phone.login.ui.fragment

import com.umeng.commonsdk.listener.OnGetOaidListener

/**
 * Receives the device's OAID from UMConfigure.getOaid and hands it to the screen that waits for it.
 */
object OaidCallback : OnGetOaidListener {
    var listener: ((String) -> Unit)? = null

    override fun onGetOaid(oaid: String?) {
        listener?.invoke(oaid ?: "")
    }
}
