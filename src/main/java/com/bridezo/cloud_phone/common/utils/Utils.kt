package com.bridezo.cloud_phone.common.utils

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaCodecList
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.common.base.DownScreenShootCallback
import java.io.File
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 通用工具
 */
object Utils {

    private const val TAG = "CloudPhone"
    private const val FAST_CLICK_INTERVAL = 500L
    private var lastClickTime = 0L

    /** WeChat app id of the payment under way, for the payment result screen. */
    @JvmField
    var appId: String = ""

    @JvmStatic
    fun showLog(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun showLog(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /** The drawable with its bounds set to its own size, as setCompoundDrawables needs. */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resId)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }

    @JvmStatic
    fun getStatusBarSize(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** true when the previous click was less than interval ms (500 by default) ago. */
    @JvmStatic
    @JvmOverloads
    fun isFastClick(interval: Long = FAST_CLICK_INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < interval
        lastClickTime = now
        return fast
    }

    /** Whether the app runs in a floating (multi-window) window. */
    @JvmStatic
    fun isFloatWindow(): Boolean = ActivityUtils.getTopActivity()?.isInMultiWindowMode == true

    /** Downloads a screenshot, saves it to the album and reports the file, off the main thread. */
    @JvmStatic
    fun downScreenShoot(activity: Activity, url: String, callback: DownScreenShootCallback) {
        Thread {
            try {
                val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
                val file = File(dir, "screenshot_${System.currentTimeMillis()}.jpg")
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) throw IllegalStateException("HTTP ${response.code}")
                    file.outputStream().use { body.byteStream().copyTo(it) }
                }
                saveToAlbum(activity, file)
                callback.onDownSuccess(file)
            } catch (e: Exception) {
                showLog("downScreenShoot failed: $e")
                callback.onDownFailed()
            }
        }.start()
    }

    @JvmStatic
    fun setAppId(appId: String) {
        this.appId = appId
    }

    /** Whether the device has an H.265 (HEVC) video decoder. */
    @JvmStatic
    fun isSupportH265(): Boolean = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
        !info.isEncoder && info.supportedTypes.any { it.equals("video/hevc", ignoreCase = true) }
    }

    /**
     * The login is no longer valid: the token is marked "logout" and the login screen opens over a
     * new task.
     */
    @JvmStatic
    fun reLogin(context: Context) {
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", "logout")
        val intent = Intent().setClassName(context, "com.bridezo.cloud_phone.login.ui.activity.LoginActivity")
        intent.putExtra("LOGIN_OUT", 1)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmStatic
    fun matchesPhone(phone: String): Boolean = phone.matches(Regex("^1[3-9]\\d{9}$"))

    @JvmStatic
    fun getVersionCode(context: Context): Int = AppUtils.getAppVersionCode(context.packageName)

    @JvmStatic
    fun getFileMD5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** A shaking swing of the view that lasts five seconds. */
    @JvmStatic
    fun getAnimator(view: View): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -20f, 20f, -20f, 20f, 0f)
        animator.duration = 1000
        animator.repeatCount = 4
        return animator
    }

    /** Whether both dates fall on the same calendar day (local time zone). */
    @JvmStatic
    fun isSameDay(first: Date, second: Date): Boolean {
        val a = Calendar.getInstance().apply { time = first }
        val b = Calendar.getInstance().apply { time = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** A phone number with its middle four digits hidden, e.g. 138****5678; shorter text is kept. */
    @JvmStatic
    fun maskPhoneNumber(phone: String?): String {
        if (phone == null || phone.length < 11) return phone ?: ""
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }
}
