/*
 * One Runnable with two jobs picked by mode: mode 0 builds the cloud session and its render view
 * inside a container, and mode 1 passes a byte payload to MultiSdk.runCopyToRemote. Each secondary
 * constructor fixes the mode and the types stored in the untyped owner and param, which run casts
 * back.
 */
package com.bridezo.cloud_phone.device.impl

import android.widget.FrameLayout
import com.nortetec.commonplaysdk.MultiSdk
import com.tencent.tcr.sdk.api.TcrSdk
import com.tencent.tcr.sdk.api.TcrSessionConfig
import com.tencent.tcr.sdk.api.view.TcrRenderView

/**
 * owner and param are typed Any; a mismatch with mode surfaces as a ClassCastException in run.
 */
class SessionInitTask(
    private val mode: Int,
    private val owner: Any,
    private val scaleFit: Boolean,
    private val param: Any
) : Runnable {
    constructor(owner: CloudPhoneSession, scaleFit: Boolean, container: FrameLayout) :
        this(mode = 0, owner = owner, scaleFit = scaleFit, param = container)

    constructor(sdk: MultiSdk, payload: ByteArray, scaleFill: Boolean) :
        this(mode = 1, owner = sdk, scaleFit = scaleFill, param = payload)

    override fun run() {
        if (mode != 0) {
            val sdk = owner as MultiSdk
            val payload = param as ByteArray
            MultiSdk.runCopyToRemote(sdk, payload, scaleFit)
            return
        }

        val sdkSession = owner as CloudPhoneSession
        val container = param as FrameLayout
        // The session is created from the owner's sessionConfig and stored on it before the view
        // is built, since the render view needs it.
        sdkSession.session = TcrSdk.getInstance().createTcrSession(
            sdkSession.sessionConfig
        )
        // A failed creation reports -100 and stops, leaving the container untouched.
        if (sdkSession.session == null) {
            sdkSession.showConnectError(-100)
            return
        }
        sdkSession.renderView = TcrSdk.getInstance().createTcrRenderView(
            sdkSession.activity!!,
            sdkSession.session!!,
            TcrRenderView.TcrRenderViewType.SURFACE
        )
        // With the flag set, the video is scaled to fill the view, cropping to keep its aspect
        // ratio.
        if (scaleFit && sdkSession.renderView != null) {
            sdkSession.renderView?.setVideoScaleType(TcrRenderView.ScaleType.SCALE_ASPECT_FILL)
        }
        // Old children are removed so the new render view is the container's only child.
        container.removeAllViews()
        container.addView(sdkSession.renderView)
    }
}
