/*
 * Runs one action chosen by an integer kind, casting target and arg to the types that kind
 * expects, so one Runnable class can carry renderer callbacks, latch-backed releases, looper
 * quits, log uploads, strict-mode violations, OES texture draws and surface swaps. The constructor
 * only stores the three values; all casting happens inside run, so a kind paired with the wrong
 * operand types fails with ClassCastException only when the task executes, on whatever thread runs
 * it.
 */
package com.baidu.armvm.videorender.webrtc.drawer

import android.os.Looper
import android.util.Log
import android.view.Surface
import androidx.room.E_2
import com.bumptech.glide.e_2
import com.nortetec.base.uplog.StatisticsHelper
import com.tencent.monet.api.MonetContext
import com.tencent.monet.api.data.MonetPacketDescriptor
import com.tencent.monet.api.inputstream.MonetSurfaceTexture
import com.tencent.tcr.sdk.plugin.bean.ServerSession
import com.tencent.tcr.sdk.plugin.impl.Z_2
import render.OesRenderer
import strictmode.FragmentViolation
import util.SurfaceRenderHost
import java.util.concurrent.CountDownLatch

/**
 * 按 kind 分派执行的任务，target 与 arg 的类型由 kind 决定
 */
class RenderTask(val kind: Int, val target: Any?, val arg: Any?) : Runnable {

    /**
     * Any kind not matched below, including negative values or values above 11, falls to the
     * surface-update branch at the end.
     */
    override fun run() {
        when (kind) {
            0 -> EglRenderer.runCallback(target as EglRenderer, arg as Runnable)
            1 -> EglRenderer.releaseWithLatch(target as EglRenderer, arg as CountDownLatch)
            2 -> EglRenderer.quitLooper(target as EglRenderer, arg as Looper)
            3 -> StatisticsHelper.uploadLog(target as String, arg as String)
            // Kinds 4 to 6 repeat kinds 1, 2 and 0 against the EglRenderer class in the other
            // package, with the arguments cast to the same types.
            4 -> com.smart.videorender.webrtc.drawer.EglRenderer.releaseWithLatch(
                target as com.smart.videorender.webrtc.drawer.EglRenderer, arg as CountDownLatch)
            5 -> com.smart.videorender.webrtc.drawer.EglRenderer.quitLooper(
                target as com.smart.videorender.webrtc.drawer.EglRenderer, arg as Looper)
            6 -> com.smart.videorender.webrtc.drawer.EglRenderer.runCallback(
                target as com.smart.videorender.webrtc.drawer.EglRenderer, arg as Runnable)
            7 -> (target as Z_2).a(arg as ServerSession)
            // The violation is logged and then rethrown, so it leaves run and ends the thread that
            // executes this task unless a caller catches it.
            8 -> {
                val violation = arg as FragmentViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (target as String), violation)
                throw violation
            }
            9 -> {
                val task = arg as Runnable
                val executor = target as E_2
                // executor.b() runs in finally, after the task whether or not it throws, and any
                // exception from the task still propagates afterwards.
                try {
                    task.run()
                } finally {
                    executor.b()
                }
            }
            10 -> {
                val renderer = target as OesRenderer
                val descriptor = arg as MonetPacketDescriptor
                renderer.matrix = renderer.computeMatrix(descriptor.width(), descriptor.height())
            }
            11 -> {
                val renderer = target as OesRenderer
                val texture = arg as MonetSurfaceTexture
                texture.updateTexImage()
                // The matrix is rebuilt only when the texture size differs from the cached size;
                // for example, cached 1280x720 and a 720x1280 frame recompute it and store the new
                // height and width.
                if (renderer.width != texture.width() || renderer.height != texture.height()) {
                    renderer.matrix = renderer.computeMatrix(texture.width(), texture.height())
                    renderer.height = texture.height()
                    renderer.width = texture.width()
                }
                try {
                    // Crop is applied with the width and height already updated above, and the
                    // crop info is then cached, so the following frames with the same crop skip
                    // this step.
                    if (renderer.cropChanged(texture.textureCropInfo())) {
                        renderer.applyCrop(texture.textureCropInfo(), renderer.width, renderer.height)
                        renderer.cropInfo = texture.textureCropInfo()
                    }
                    val drawer = renderer.drawer
                    val textureId = renderer.textureId
                    val matrix = renderer.matrix
                    val texCoords = renderer.texCoords
                    // Fields are read before locking, and the lock on drawer serializes this draw
                    // with any other code that synchronizes on the same drawer.
                    synchronized(drawer) {
                        drawer.draw(textureId, matrix, drawer.program, texCoords)
                    }
                } catch (e: IllegalStateException) {
                    e_2.b("MonetOESRender", "render failed!" + e.toString())
                }
            }
            else -> {
                val host = target as SurfaceRenderHost
                val context = host.context as MonetContext?
                if (context != null && context.context() != null) {
                    val current = host.surface as Surface?
                    val surface = arg as Surface?
                    val message: String
                    // Identity comparison, so passing the surface already held only logs and
                    // changes nothing.
                    if (surface === current) {
                        message = "same with current surface, surface=" + surface
                    } else {
                        host.surface = surface
                        val builder: StringBuilder
                        // Without an EGL surface the new surface is only stored; once one exists
                        // it is recreated for the new surface.
                        if (host.eglSurface == null) {
                            builder = StringBuilder("updateSurface before render, address:")
                        } else {
                            host.recreateEglSurface(surface)
                            builder = StringBuilder("updateSurface, address:")
                        }
                        message = builder.append(surface).toString()
                    }
                    e_2.a(4, "MonetSurfaceRender", message)
                } else {
                    e_2.b("MonetSurfaceRender", "context is invalid!")
                }
            }
        }
    }
}
