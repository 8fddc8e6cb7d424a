/*
 * Draws falling rounded rectangles on a transparent SurfaceView from a background thread and
 * removes one when it is tapped. run adds the view to the activity's content if it has no parent,
 * then starts drawing at once if the surface is valid, or otherwise later in surfaceCreated. The
 * packets list is shared by the draw thread, through step and drawing, and the UI thread, through
 * onTouchEvent, so every access synchronizes on it. surfaceDestroyed only ends the thread, so a
 * surface recreated while running starts a new one.
 */
package com.bridezo.cloud_phone.mine.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import java.util.Random

/**
 * Red-packet rain: laid over the whole screen of the activity it is made with, it lets red packets
 * fall from the top until [stop]; a tap on a packet takes it away and calls the listener.
 */
class FallingSurfaceView(context: Context) : SurfaceView(context), SurfaceHolder.Callback {

    /**
     * The rect is in view pixels; speed is pixels moved per frame.
     */
    private class Packet(val rect: RectF, val speed: Float)

    private val packets = ArrayList<Packet>()
    private val random = Random()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(230, 40, 40) }
    /**
     * 48dp in pixels; for example, a density of 3 gives 144 px.
     */
    private val packetWidth = 48 * resources.displayMetrics.density
    private var listener: (() -> Unit)? = null
    private var drawThread: Thread? = null

    /**
     * Written on the UI thread by run and stop and read by the draw loop, hence volatile.
     */
    @Volatile
    private var running = false

    init {
        // Placed above the window so the transparent surface shows over the activity's content.
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.addCallback(this)
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /** Lays the rain over the activity's content and starts it. */
    fun run() {
        // A second run call does not add the view again; if the context is not an Activity, the
        // view is not added.
        if (parent == null) {
            (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)?.addView(
                this, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        running = true
        if (holder.surface?.isValid == true) startDrawing()
    }

    /** Ends the rain and takes it off the screen. */
    fun stop() {
        running = false
        // The interrupt ends the loop at its next check, or inside the sleep; clearing the field
        // lets a later run start a fresh thread.
        drawThread?.interrupt()
        drawThread = null
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (running) startDrawing()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        drawThread?.interrupt()
        drawThread = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a touch-down is hit-tested; returning true for every event keeps the rest of the
        // gesture coming here.
        if (event.action != MotionEvent.ACTION_DOWN) return true
        val hit = synchronized(packets) {
            // Only the first matching packet is taken, so one tap removes one packet even where
            // packets overlap.
            packets.firstOrNull { it.rect.contains(event.x, event.y) }?.also { packets.remove(it) }
        }
        if (hit != null) listener?.invoke()
        return true
    }

    private fun startDrawing() {
        // Prevents a second draw thread when both run and surfaceCreated try to start one.
        if (drawThread != null) return
        drawThread = Thread {
            var frame = 0
            while (running && !Thread.currentThread().isInterrupted) {
                step(frame++)
                // lockCanvas returns null once the surface is gone, which ends the loop.
                val canvas = holder.lockCanvas() ?: break
                try {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    synchronized(packets) {
                        packets.forEach { canvas.drawRoundRect(it.rect, 6f, 6f, paint) }
                    }
                } finally {
                    // In finally, so the canvas is released even if drawing throws.
                    holder.unlockCanvasAndPost(canvas)
                }
                try {
                    Thread.sleep(16)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }.apply { start() }
    }

    /** Moves every packet down, drops those below the screen and lets a new one in now and then. */
    private fun step(frame: Int) {
        synchronized(packets) {
            packets.forEach { it.rect.offset(0f, it.speed) }
            // A packet is dropped only when its top edge has passed the bottom, that is, once it
            // is fully out of sight.
            packets.removeAll { it.rect.top > height }
            // One new packet every 20 frames; none while the view is narrower than a packet, as
            // before layout, when width is 0.
            if (frame % 20 == 0 && width > packetWidth) {
                val left = random.nextFloat() * (width - packetWidth)
                // Starts just above the top edge with a height of 1.3 times its width, for example
                // 144 by 187.2 px.
                val rect = RectF(left, -packetWidth * 1.3f, left + packetWidth, 0f)
                // The speed falls between 4 and 10 px per frame.
                packets.add(Packet(rect, 4f + random.nextFloat() * 6f))
            }
        }
    }
}
