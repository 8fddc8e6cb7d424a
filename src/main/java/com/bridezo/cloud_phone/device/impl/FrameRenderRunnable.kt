/*
 * Handles two unrelated jobs chosen by kind, and its untyped fields are cast differently for each.
 * Kind 0 shows the connect error dialog after a BgsSdk disconnect, reading the session, inputMode,
 * completion and deviceId from target, size, payload and extra. Any other kind converts one RGBA
 * frame of an instance into a cached ARGB bitmap and posts it to every matching view on the
 * loader's main handler. Then, under the state lock, it either clears the rendering flag or starts
 * decoding a frame that arrived in the meantime.
 */
package com.bridezo.cloud_phone.device.impl

import com.bridezo.cloud_phone.common.base.GroupCallback
import android.graphics.Bitmap
import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog

class FrameRenderRunnable(
    val target: Any,
    val code: Int,
    val size: Int,
    val payload: Any?,
    val extra: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val session = target as BgsDeviceSession
                val deviceId = extra as String
                val activity = session.activity
                val inputMode = size
                // completion may be null. In that case the safe call in the dialog callback does
                // nothing.
                val completion = payload as Function2<*, *, *>?
                val errorCode = code
                showConnectErrorDialog(
                    activity,
                    errorCode,
                    object : GroupCallback {
                        // In input mode 1 the caller's completion gets (deviceId, errorCode);
                        // otherwise the screen closes.
                        override fun callback() {
                            if (inputMode == 1) {
                                @Suppress("UNCHECKED_CAST")
                                (completion as Function2<String, Int, Any?>?)?.invoke(deviceId, errorCode)
                            } else {
                                activity.finish()
                            }
                        }
                    }
                ).showDialog()
            }
            else -> {
                val state = target as InstanceFrameState
                val w = code
                val h = size
                val data = payload as ByteArray
                val loader = extra as InstanceImageLoader
                try {
                    val bmp = state.frame
                    // The bitmap and pixel buffer are reallocated only when the size changes, and
                    // the old bitmap is recycled once the views show the new one.
                    var stale: Bitmap? = null
                    // For example, a 720x1280 frame after a 576x1024 one allocates a new 720x1280
                    // bitmap and a pixel array of 921600 entries. The previous bitmap is kept in
                    // stale.
                    if (bmp == null || bmp.width != w || bmp.height != h) {
                        stale = bmp
                        state.frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        state.pixels = IntArray(w * h)
                    }
                    // If either field is null, the method returns, but the finally block still
                    // runs.
                    val bitmap = state.frame ?: return
                    val pixels = state.pixels ?: return

                    // RGBA 字节 -> ARGB 像素
                    val pixelCount = w * h
                    var offset = 0
                    // data must hold at least w*h*4 bytes in R, G, B, A order; a 2x2 frame reads
                    // 16 bytes.
                    for (i in 0 until pixelCount) {
                        val r = data[offset].toInt() and 255
                        val g = data[offset + 1].toInt() and 255
                        val b = data[offset + 2].toInt() and 255
                        val a = data[offset + 3].toInt() and 255
                        offset += 4
                        // For example, the bytes 255, 0, 0, 128 become 0x80FF0000: red with half
                        // alpha.
                        pixels[i] = (a shl 24) or (r shl 16) or (g shl 8) or b
                    }

                    bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
                    // Views are updated on the main thread. The stale bitmap is recycled in the
                    // same posted block, after the matching views have been switched to the new
                    // bitmap.
                    loader.mainHandler.post {
                        loader.viewInstances.forEach { (view, code) ->
                            if (code == state.instanceCode) view.setImageBitmap(bitmap)
                        }
                        stale?.recycle()
                    }
                } finally {
                    // This runs even if the conversion throws, so the rendering flag is always
                    // either cleared or handed to the next frame.
                    synchronized(state) {
                        state.rendering.set(false)
                        val nextFrame = state.rawFrame
                        // A frame queued during this render is taken out and decoded next, with
                        // rendering set back to true.
                        if (nextFrame != null) {
                            state.rawFrame = null
                            val nextWidth = state.width
                            val nextHeight = state.height
                            state.rendering.set(true)
                            // decodeFrame is called while the lock on state is held.
                            loader.decodeFrame(state, nextFrame, nextWidth, nextHeight)
                        }
                    }
                }
            }
        }
    }
}
