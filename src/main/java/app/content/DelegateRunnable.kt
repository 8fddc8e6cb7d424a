/*
 * Holds an opcode, a target and one argument, and on run() switches on the opcode, casts both
 * values to the types that case expects, and either forwards them to one method or does a short
 * inline task. Opcodes 0 to 2 work on a MonetProcessCore: they set its native params, build its
 * EGL environment and GL handler, and push frames to its output listener. The other cases update
 * view tags, fonts, streaming and session callbacks, the clipboard, images and device lines. The
 * caller must pair each opcode with matching objects, because nothing checks the pairing before
 * run().
 */
package app.content

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.opengl.EGLContext
import android.os.HandlerThread
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.I_2
import androidx.room.E_2
import app.ui.comparators.ClickListenerAdapter
import com.bridezo.cloud_phone.device.impl.CloudDeviceController
import com.bridezo.cloud_phone.device.impl.CloudPhoneSession
import com.bridezo.cloud_phone.device.impl.DeviceCallback
import com.bridezo.cloud_phone.mine.ui.fragment.MineSettingDownApk
import com.bridezo.cloud_phone.mine.ui.fragment.MineSettingFragment
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.e_2
import com.bumptech.glide.g_2
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.tencent.monet.api.outputstream.OnNewPacketAvailableListener
import com.tencent.monet.process.core.MonetProcessData
import com.tencent.monet.process.core.MonetProcessNativeWrapper
import com.tencent.monet.process.core.MonetProcessParams
import com.tencent.tcr.sdk.api.data.StatsInfo
import com.tencent.tcr.sdk.plugin.bean.VideoProfile
import com.tencent.tcr.sdk.plugin.manager.r_2
import com.tencent.tcr.sdk.plugin.webrtc.s_2
import com.tencent.tcr.sdk.plugin.webrtc.v_2
import com.tencent.tcr.sdk.plugin.webrtc.z_2
import egl.EglCore
import egl.EglHandler
import font.TypefaceCallback
import java.io.File
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import monet.MonetProcessCore
import org.twebrtc.MediaStreamTrack
import org.twebrtc.PeerConnection
import org.twebrtc.RTCStatsCollectorCallback
import org.twebrtc.RtpTransceiver
import org.twebrtc.SessionDescription
import org.twebrtc.StatsObserver
import org.twebrtc.TextureBufferImpl
import org.twebrtc.VideoFileRenderer
import org.twebrtc.VideoFrame
import org.twebrtc.VideoSource
import viewtag.ViewTagUpdater

/**
 * 单参数 Runnable 委托类，通过操作码分发到不同对象的方法调用。
 * Single-argument Runnable delegate that dispatches calls via opcode.
 */
class DelegateRunnable(
    val opcode: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * Each case does its own casts, so a wrong opcode and target pair fails here as a
     * ClassCastException, not when the instance is built. Casts to nullable types let a null
     * target or argument reach the callee unchanged.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                // A null nativeWrapper means native setup did not succeed, so the params are
                // dropped and only a log line is written.
                val nativeWrapper = (target as MonetProcessCore).nativeWrapper as MonetProcessNativeWrapper?
                if (nativeWrapper != null) {
                    nativeWrapper.setParams(argument as MonetProcessParams?)
                } else {
                    e_2.a(5, "MonetProcessCore", "setParamsInner fail, monet init fail")
                }
            }
            1 -> {
                val core = target as MonetProcessCore
                val eglContext = argument as EGLContext?
                val environment = I_2(28)
                e_2.a(4, "MonetEglEnvironment", "create MonetEGL14Environment!")
                core.eglEnvironment = environment
                // The EglCore is created only when the environment holds none yet. The check and
                // the assignment both happen under the environment's lock, so callers sharing one
                // environment create it at most once.
                val eglCore = synchronized(environment) {
                    if (environment.b as EglCore? == null) {
                        environment.b = g_2.d(eglContext)
                    }
                    environment.b as EglCore?
                }
                // The GL handler is bound to the looper of the core's handlerThread, so GL work
                // posted through it runs on that thread. When no EglCore exists, glHandler keeps
                // its previous value.
                if (eglCore != null) {
                    core.glHandler = EglHandler((core.handlerThread as HandlerThread).looper, eglCore)
                    e_2.a(4, "MonetProcessCore", "initContextInner success !")
                }
            }
            2 -> {
                val core = target as MonetProcessCore
                // With no output listener the frames are not processed at all.
                val listener = core.outputListener as OnNewPacketAvailableListener?
                if (listener == null) {
                    e_2.a(4, "MonetProcessCore", "processInner not output, no process!")
                } else {
                    val empty = TextUtils.isEmpty(core.effectConfig as String?)
                    @Suppress("UNCHECKED_CAST")
                    val frames = argument as ArrayList<MonetProcessData>
                    var data: MonetProcessData?
                    // Without an effect config a single frame is passed through unprocessed
                    if (!empty && core.nativeWrapper as MonetProcessNativeWrapper? != null || frames.size != 1) {
                        if (core.nativeWrapper as MonetProcessNativeWrapper? == null) {
                            e_2.a(5, "MonetProcessCore", "process failed!")
                            return
                        }
                        val start = System.currentTimeMillis()
                        data = (core.nativeWrapper as MonetProcessNativeWrapper).process(frames)
                        val cost = System.currentTimeMillis() - start
                        // frameCounter belongs to the class, not to one core. It logs when the
                        // counter is 0, resets it, then increments it, so timing is logged once
                        // every 50 calls, the next time the counter reaches 50.
                        if (MonetProcessCore.frameCounter % 50 == 0) {
                            e_2.a(4, "MonetProcessCore", "process(frame) = " + cost + "ms")
                            MonetProcessCore.frameCounter = 0
                        }
                        MonetProcessCore.frameCounter++
                        if (data == null) {
                            if (frames.size != 1) {
                                e_2.a(5, "MonetProcessCore", "process failed!")
                                return
                            }
                            data = frames[0]
                        }
                    } else {
                        data = frames[0]
                    }
                    listener.onNewPacketAvailable(data.packetData)
                }
            }
            3 -> TextureBufferImpl.b(target as TextureBufferImpl?, argument as TextureBufferImpl.RefCountMonitor?)
            4 -> VideoFileRenderer.a(target as VideoFileRenderer?, argument as CountDownLatch?)
            5 -> VideoFileRenderer.c(target as VideoFileRenderer?, argument as VideoFrame?)
            6 -> VideoSource.a(target as VideoSource?, argument as VideoFrame?)
            7 -> {
                val updater = target as ViewTagUpdater
                val views = argument as Array<View>
                // A tag id of -1 turns that step off. System.nanoTime() is read again for each
                // view, so the stamps differ slightly across the array.
                if (updater.timestampTagId != -1) {
                    for (view in views) {
                        view.setTag(updater.timestampTagId, System.nanoTime())
                    }
                }
                if (updater.clearTagId != -1) {
                    for (view in views) {
                        view.setTag(updater.clearTagId, null)
                    }
                }
            }
            8 -> (target as com.tencent.tcr.sdk.plugin.debug.b_2).a(argument as com.tencent.tcr.sdk.plugin.debug.a_2?)
            9 -> (target as TypefaceCallback).onTypefaceRetrieved(argument as Typeface?)
            10 -> (target as r_2).b(argument as String?)
            11 -> (target as s_2).a(argument as PeerConnection.PeerConnectionState?)
            12 -> (target as s_2).a(argument as RtpTransceiver?)
            13 -> (target as s_2).a(argument as MediaStreamTrack.MediaType?)
            14 -> (target as v_2).a(argument as SessionDescription?)
            15 -> (target as v_2).a(argument as VideoProfile?)
            16 -> (target as v_2).a(argument as com.tencent.tcr.sdk.plugin.webrtc.r_2?)
            17 -> (target as v_2).a(argument as StatsObserver?)
            18 -> (target as v_2).a(argument as RTCStatsCollectorCallback?)
            19 -> (target as z_2).a(argument as v_2?)
            20 -> {
                val adapter = target as ClickListenerAdapter
                @Suppress("UNCHECKED_CAST")
                if (!(adapter.queue as ArrayDeque<Runnable>).offer(argument as Runnable)) throw IllegalStateException("cannot enqueue any more runnables".toString())
                adapter.drain()
            }
            21 -> {
                val command = target as Runnable
                val executor = argument as E_2
                // executor.b() is in finally, so it runs even when the command throws. The
                // exception still propagates after it.
                try {
                    command.run()
                } finally {
                    executor.b()
                }
            }
            22 -> (target as DeviceCallback).onBackupServer(argument as String?)
            23 -> {
                val session = target as CloudPhoneSession
                val activity = session.activity
                var text: CharSequence? = null
                // Only the first clip item is read. With no activity, no clip or no text, text
                // stays null and its string form is "null", so any other content is copied and the
                // toast is shown.
                val clipboard = if (activity != null) activity.getSystemService(Context.CLIPBOARD_SERVICE) else null
                val clipData = (clipboard as ClipboardManager?)?.primaryClip
                if (clipData != null) {
                    val item = clipData.getItemAt(0)
                    if (item != null) text = item.text
                }
                val content = argument as String?
                // Only copy when the clipboard does not already hold the content
                if (text.toString() != content) {
                    ClipboardUtils.copyText(content)
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(2131165722).setTextColor(Color.WHITE)
                        .show("已将内容复制到本地剪贴板", *emptyArray<Any>())
                }
            }
            24 -> {
                val callback = (target as CloudPhoneSession).callback
                // The round-trip time is truncated to Int before it reaches onPlaying. With no
                // callback set, the stats are dropped.
                if (callback != null) callback.onPlaying((argument as StatsInfo).rtt.toInt())
            }
            25 -> {
                val imageView: AppCompatImageView = target as QMUIRadiusImageView
                imageView.setImageBitmap(argument as Bitmap)
            }
            26 -> (target as DeviceCallback).onBackupServer(argument as ArrayList<String>)
            27 -> {
                val controller = target as CloudDeviceController
                val deviceId = argument as String
                // This runs once per device change. The backup server saved for this device id, or
                // "default" when none is stored, is applied, and then the flag is cleared.
                if (controller.deviceChanged) {
                    val server = SPUtils.getInstance().getString("SP_BACKUP_SERVER_" + deviceId, "default")
                    controller.changeNetLine(server, true)
                    controller.deviceChanged = false
                }
            }
            28 -> MineSettingDownApk.onApkDownloaded(target as MineSettingFragment?, argument as File?)
            else -> {
                // Any opcode outside 0 to 28 lands here, so the target must be an Activity. It
                // starts the intent and then finishes itself.
                target as Activity
                target.startActivity(argument as Intent?)
                target.finish()
            }
        }
    }
}
