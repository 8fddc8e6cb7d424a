/*
 * Decodes instance frames on one background thread and shows them in image views bound by instance
 * code. View updates are posted to the main thread. Binding a view shows the last decoded frame at
 * once, if there is one.
 */
package com.bridezo.cloud_phone.device.impl

import android.os.Handler
import android.os.Looper


import com.qmuiteam.qmui.widget.QMUIRadiusImageView

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class InstanceImageLoader {

    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val mainHandler = Handler(Looper.getMainLooper())

    // 每个实例帧状态
    val frames = ConcurrentHashMap<String, InstanceFrameState>()

    // 布局View与实例绑定关系
    val viewInstances = ConcurrentHashMap<QMUIRadiusImageView, String>()

    fun bindImageView(imageView: QMUIRadiusImageView, instanceCode: String) {
        viewInstances[imageView] = instanceCode
        frames[instanceCode]?.frame?.let { bitmap ->
            mainHandler.post { imageView.setImageBitmap(bitmap) }
        }
    }

    fun decodeFrame(
        frameState: InstanceFrameState,
        frame: ByteArray,
        width: Int,
        height: Int
    ) {
        // The single-thread executor runs decodes one at a time, in the order they were submitted.
        executor.execute(FrameRenderRunnable(frameState, width, height, frame, this, 1))
    }
}
