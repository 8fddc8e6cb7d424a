/*
 * Holds a target, two arguments and an opcode, and on run() dispatches on the opcode in the same
 * way as the single-argument delegate, but with a pair of values. Most cases only cast and forward
 * to a renderer, SDK or fragment-transition helper. The inline cases download an image into a
 * pictures folder and report through a DownloadListener, show a bitmap on every view tied to an
 * instance code, and report a failed backup line. Every opcode above 20, and any negative one,
 * loads EmojiCompat font metadata on the given executor.
 */
package app.worker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.D0_2
import androidx.fragment.app.F0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.M0
import androidx.fragment.app.f_2
import androidx.fragment.app.n_2
import androidx.fragment.app.y0
import com.bridezo.cloud_phone.common.base.DownloadListener
import com.bridezo.cloud_phone.common.utils.MediaFileUtils
import com.bridezo.cloud_phone.device.impl.CloudDeviceController
import com.bridezo.cloud_phone.device.impl.DeviceCallback
import com.bridezo.cloud_phone.device.impl.InstanceFrameState
import com.bridezo.cloud_phone.device.impl.InstanceImageLoader
import com.baidu.armvm.mciwebrtc.EglBase
import com.baidu.armvm.mciwebrtc.EglRenderer
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.smart.sdk.BaseSdk
import com.tencent.tcr.sdk.plugin.bean.ServerSession
import emoji.EmojiFontLoader
import fontload.FontMetadataLoader
import fontload.MetadataLoadCallback
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor
import org.json.JSONObject
import org.twebrtc.DataChannel
import org.twebrtc.VideoFileRenderer
import org.twebrtc.VideoFrame

/**
 * 多参数 Runnable 委托类，通过操作码分发到不同对象的方法调用。
 * Multi-argument Runnable delegate that dispatches calls via opcode.
 */
class MultiArgRunnable(
    val target: Any?,
    val firstArg: Any?,
    val opcode: Int,
    val secondArg: Any?
) : Runnable {

    /**
     * The forwarding cases pass the values in target, first, second order. A wrong type fails at
     * the cast, and a null passes through to the callee.
     */
    override fun run() {
        when (opcode) {
            0 -> VideoFileRenderer.b(target as VideoFileRenderer?, firstArg as VideoFrame.I420Buffer?, secondArg as VideoFrame?)
            1 -> (target as com.tencent.tcr.sdk.plugin.debug.b_2).a(firstArg as com.tencent.tcr.sdk.plugin.constant.b_2?, secondArg as ServerSession?)
            2 -> (target as com.tencent.tcr.sdk.plugin.webrtc.v_2).b(firstArg as String?, secondArg as DataChannel.Observer?)
            3 -> {
                // 处理延迟过渡动画的结束
                // Handle end of delayed transition animation
                val parent = target as ViewGroup
                val fragment = secondArg as f_2
                // The parent's view transition is ended before the fragment chain is notified.
                parent.endViewTransition(firstArg as View?)
                fragment.c.a.c(fragment)
            }
            4 -> {
                // 获取 Fragment 的进入过渡回调
                // Look up the fragment's enter transition callback
                val op = secondArg as n_2
                val inFragment: Fragment = (target as M0).c
                val outFragment: Fragment = (firstArg as M0).c
                val isPop = op.o
                val transitionImpl: D0_2? = y0.a
                if (isPop) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }
            5 -> {
                // 将过渡中心区域应用到视图
                // Apply the transition epicenter rect to the view
                target as F0_2
                val bounds = secondArg as Rect
                // The target is only cast to check its type; the static call receives just the
                // bounds and the view.
                F0_2.g(bounds, firstArg as View?)
            }
            6 -> {
                // 下载并保存图片
                // Download and save image
                val url = firstArg as String
                val listener = secondArg as DownloadListener

                try {
                    // If external storage is not mounted, the task returns without calling either
                    // listener method.
                    if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener.onDownFailed()
                    return
                }

                val context = target as Context
                try {
                    // From Android 10 (API 29) the app-specific pictures directory is used, and a
                    // null result there makes !! throw, which the outer catch reports as
                    // onDownFailed. Older versions write to a folder under the storage root.
                    val dirPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.toString()
                    } else {
                        Environment.getExternalStorageDirectory().toString() + "/AcScreenShoot"
                    }

                    val dir = File(dirPath)
                    // mkdir creates only the last directory level. If it fails, opening the file
                    // stream fails, and that is reported through onDownFailed.
                    if (!dir.exists()) dir.mkdir()

                    val urlConnection = URL(url).openConnection() as HttpURLConnection
                    var inputStream: InputStream? = null
                    var fos: FileOutputStream? = null
                    try {
                        urlConnection.connect()
                        inputStream = urlConnection.inputStream

                        // The file is named after the current time in milliseconds, for example
                        // 1234567890123.jpeg.
                        val imgFile = File(dirPath, "${System.currentTimeMillis()}.jpeg")
                        fos = FileOutputStream(imgFile)
                        val buffer = ByteArray(1024)
                        var len: Int
                        // Copies at most 1024 bytes per read until read returns a negative count
                        // at end of stream. For example, a 2500-byte image could be written as
                        // 1024, 1024 and 452 bytes.
                        while (true) {
                            len = inputStream.read(buffer)
                            if (len < 0) break
                            fos.write(buffer, 0, len)
                        }
                        // The media step and the success callback run before the streams are
                        // closed. The finally block closes them again, ignores close errors, and
                        // always disconnects.
                        MediaFileUtils.saveScreenshot(context, imgFile)
                        listener.onDownSuccess(imgFile)
                        fos.close()
                        inputStream.close()
                    } finally {
                        try { fos?.close() } catch (ignored: Exception) { }
                        try { inputStream?.close() } catch (ignored: Exception) { }
                        urlConnection.disconnect()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener.onDownFailed()
                }
            }
            7 -> {
                // 更新实例帧图像
                // Update instance frame image
                val state = target as InstanceFrameState
                val loader = firstArg as InstanceImageLoader
                val bitmap = secondArg as Bitmap
                val instanceCode = state.instanceCode
                // Every registered view whose key equals this state's instanceCode gets the
                // bitmap, so several views can show the same instance. Views with other keys are
                // left unchanged.
                for ((view, key) in loader.viewInstances.entries) {
                    val imageView = view as ImageView
                    if (key as String? == instanceCode) {
                        imageView.setImageBitmap(bitmap)
                    }
                }
            }
            8 -> {
                // 备用网络线路失败回调
                // Backup network line failed callback
                target as DeviceCallback
                val controller = firstArg as CloudDeviceController
                val insId = secondArg as String
                // When no backup line is recorded, the failure is reported for "default".
                val backupLine = controller.backupLine ?: "default"
                target.onNetworkChangeFailed(backupLine, insId)
            }
            // Opcodes 9 to 20 only cast and forward a context with an int array, a latch with a
            // frame listener, a buffer with a frame, or a string pair or a string with JSON, to
            // static helpers on several renderer and SDK classes.
            9 -> EglRenderer.f(target as EglRenderer?, firstArg as EglBase.Context?, secondArg as IntArray?)
            10 -> EglRenderer.e(target as EglRenderer?, firstArg as CountDownLatch?, secondArg as EglRenderer.FrameListener?)
            11 -> com.baidu.armvm.mciwebrtc.VideoFileRenderer.a(target as com.baidu.armvm.mciwebrtc.VideoFileRenderer?, firstArg as com.baidu.armvm.mciwebrtc.VideoFrame.I420Buffer?, secondArg as com.baidu.armvm.mciwebrtc.VideoFrame?)
            12 -> com.baidu.armvm.videorender.webrtc.drawer.EglRenderer.f(
                target as com.baidu.armvm.videorender.webrtc.drawer.EglRenderer?,
                firstArg as EglBase.Context?,
                secondArg as IntArray?
            )
            13 -> com.baidu.armvm.videorender.webrtc.drawer.EglRenderer.d(
                target as com.baidu.armvm.videorender.webrtc.drawer.EglRenderer?,
                firstArg as CountDownLatch?,
                secondArg as com.baidu.armvm.videorender.webrtc.drawer.EglRenderer.FrameListener?
            )
            14 -> BaseSdk.c(target as BaseSdk?, firstArg as String?, secondArg as String?)
            15 -> com.smart.sdk.d_2.a(target as com.smart.sdk.d_2?, firstArg as String?, secondArg as JSONObject?)
            16 -> com.smart.videorender.webrtc.drawer.EglRenderer.e(
                target as com.smart.videorender.webrtc.drawer.EglRenderer?,
                firstArg as CountDownLatch?,
                secondArg as com.smart.videorender.webrtc.drawer.EglRenderer.FrameListener?
            )
            17 -> com.smart.videorender.webrtc.drawer.EglRenderer.h(
                target as com.smart.videorender.webrtc.drawer.EglRenderer?,
                firstArg as com.smart.webrtc.EglBase.Context?,
                secondArg as IntArray?
            )
            18 -> com.smart.webrtc.EglRenderer.f(
                target as com.smart.webrtc.EglRenderer?,
                firstArg as CountDownLatch?,
                secondArg as com.smart.webrtc.EglRenderer.FrameListener?
            )
            19 -> com.smart.webrtc.EglRenderer.c(
                target as com.smart.webrtc.EglRenderer?,
                firstArg as com.smart.webrtc.EglBase.Context?,
                secondArg as IntArray?
            )
            20 -> com.smart.webrtc.VideoFileRenderer.b(
                target as com.smart.webrtc.VideoFileRenderer?,
                firstArg as com.smart.webrtc.VideoFrame.I420Buffer?,
                secondArg as com.smart.webrtc.VideoFrame?
            )
            else -> {
                // 默认：加载 EmojiCompat 字体元数据
                // Default: load EmojiCompat font metadata
                val fontLoader = target as EmojiFontLoader
                // Reached by every opcode above 20 and by negative opcodes.
                val config = firstArg as e_2
                val executor = secondArg as ThreadPoolExecutor
                try {
                    // A null provider is turned into an exception, so it takes the same failure
                    // path as any other error.
                    val provider = d_2.d(fontLoader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = provider.loader as FontMetadataLoader
                    // The executor is stored under the loader's lock, so code that synchronizes on
                    // that lock sees it set before load starts.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    // The load callback receives the same config and executor used above.
                    provider.loader.load(MetadataLoadCallback(config, executor))
                } catch (t: Throwable) {
                    // On any failure, including a missing provider, the throwable goes to config.o
                    // and the executor is shut down, so its threads do not stay alive.
                    config.o(t)
                    executor.shutdown()
                }
            }
        }
    }
}
