/*
 * Moves the session-creation result onto the UI thread. Success runs SessionInitTask mode 0 with
 * the view container; failure runs SessionActionTask mode 5, which reports error -100.
 */
package com.bridezo.cloud_phone.device.impl

import android.widget.FrameLayout
import com.tencent.tcr.sdk.api.AsyncCallback

class CreateSessionCallback(
    private val owner: CloudPhoneSession,
    private val scaleFill: Boolean,
    private val container: FrameLayout
) : AsyncCallback<Void> {
    /**
     * With no activity nothing runs and Unit is returned.
     */
    override fun onSuccess(ignored: Void?) =
        owner.activity?.runOnUiThread(SessionInitTask(owner, scaleFill, container)) ?: Unit

    override fun onFailure(code: Int, msg: String) {
        owner.activity?.runOnUiThread(SessionActionTask(owner, 5))
    }
}
