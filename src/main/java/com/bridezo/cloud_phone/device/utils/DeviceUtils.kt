package com.bridezo.cloud_phone.device.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Build

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.widget.CommonTipDialog

/** The home screen, opened by name like the app's other jumps to it. */
private const val MAIN_ACTIVITY = "com.bridezo.cloud_phone.common.ui.activity.MainActivity"

/**
 * @command: 创建桌面快捷方式
 */
fun createShortcut(context: Context, label: String, uuid: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val mShortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager?
        if (!mShortcutManager!!.isRequestPinShortcutSupported) {
            return
        }
        // A shortcut id equals the instance uuid, so an existing pin is relabelled instead of
        // being requested a second time.
        var flag = false
        for (shortcutInfo in mShortcutManager.pinnedShortcuts!!) {
            if (uuid == shortcutInfo.id) {
                flag = true
                break
            }
        }
        if (flag) {
            updateShortcut(
                context,
                uuid, uuid, label
            )
        } else {
            val intent = Intent().setClassName(context, MAIN_ACTIVITY)
            intent.action = Intent.ACTION_VIEW
            // MainActivity reads "instanceId" to know which instance the shortcut opens.
            intent.putExtra("instanceId", uuid)
            val shortcutInfo = ShortcutInfo.Builder(context, uuid)
                .setIcon(Icon.createWithResource(context, R.mipmap.app_logo))
                .setShortLabel(label)
                .setIntent(intent)
                .build()

            val shortcutCallbackIntent =
                Intent().setClassName(context, MAIN_ACTIVITY)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                shortcutCallbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // The system asks the user to confirm, so the shortcut is not pinned until they
            // accept.
            mShortcutManager.requestPinShortcut(shortcutInfo, pendingIntent.intentSender)
        }
    } else {
        val intent = Intent().setClassName(context, MAIN_ACTIVITY)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("instanceId", uuid)
        val shortcut = Intent()
        shortcut.putExtra(
            Intent.EXTRA_SHORTCUT_ICON, drawable2Bitmap(
                context.getDrawable(R.mipmap.app_logo)!!
            )
        )
        shortcut.putExtra(
            Intent.EXTRA_SHORTCUT_INTENT,
            intent
        )
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, label)
        // Before API 26 there is no pin request, so the legacy launcher broadcast is used, and it
        // takes the icon as a Bitmap.
        shortcut.action = "com.android.launcher.action.INSTALL_SHORTCUT"
        context.sendBroadcast(shortcut)
    }
}

/**
 * @command: 判断是否可以创建快捷方式
 */
fun canCreateShortcut(context: Context, deviceNum: String): Boolean {
    val maxShortcutCountPerActivity =
        ShortcutManagerCompat.getMaxShortcutCountPerActivity(context)
    val pinnedShortcuts =
        ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
    val pinnedShortcutIds: MutableList<String> =
        ArrayList()
    for (shortcut in pinnedShortcuts) {
        pinnedShortcutIds.add(shortcut.id)
    }
    // True only when pinning is supported, the per-activity limit is not reached, the API level is
    // 26 or higher, and deviceNum is not already pinned.
    return !(!ShortcutManagerCompat.isRequestPinShortcutSupported(context) ||
            maxShortcutCountPerActivity <= pinnedShortcuts.size ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            ||
            pinnedShortcutIds.contains(deviceNum))
}

/**
 * @command: 更新快捷方式
 */
fun updateShortcut(
    context: Context,
    shortcutId: String,
    instanceId: String,
    shortcutName: String
) {
    val pinnedShortcuts =
        ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
    for (shortcut in pinnedShortcuts) {
        // Only a shortcut that is already pinned is changed; an unknown shortcutId does nothing.
        if (shortcut.id == shortcutId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent().setClassName(context, MAIN_ACTIVITY)
                intent.action = Intent.ACTION_VIEW
                intent.putExtra("instanceId", instanceId)
                val shortcutInfo =
                    ShortcutInfoCompat.Builder(context, shortcut.id)
                        .setIcon(IconCompat.createWithResource(context, R.mipmap.app_logo))
                        .setShortLabel(shortcutName)
                        .setIntent(intent)
                        .build()
                val list: MutableList<ShortcutInfoCompat> =
                    ArrayList()
                list.add(shortcutInfo)
                // The shortcut keeps its id and gets a new label and intent.
                ShortcutManagerCompat.updateShortcuts(context, list)
            } else {
                val intent = Intent().setClassName(context, MAIN_ACTIVITY)
                intent.action = Intent.ACTION_VIEW
                intent.putExtra("instanceId", instanceId)
                val shortcut = Intent()
                shortcut.putExtra(
                    Intent.EXTRA_SHORTCUT_ICON, drawable2Bitmap(
                        context.getDrawable(R.mipmap.app_logo)!!
                    )
                )

                shortcut.putExtra(
                    Intent.EXTRA_SHORTCUT_INTENT,
                    intent
                )
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName)
                // Below API 26 the install broadcast is sent again to carry the new label.
                shortcut.action = "com.android.launcher.action.INSTALL_SHORTCUT"
                context.sendBroadcast(shortcut)
            }
        }
    }
}

fun drawable2Bitmap(drawable: Drawable): Bitmap {
    var bitmap: Bitmap =
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            // A BitmapDrawable that already holds a bitmap is returned directly, with nothing
            // drawn.
            return drawable.bitmap
        } else if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(
                1,
                1,
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            )
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            )
        }
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * 生成00:00:00格式的时间字符串
 * @param time Long 单位毫秒ms
 */
fun generateTime(time: Long): String {
    val totalSeconds = (time / 1000).toInt()  //总共有多少秒
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600

    // Every branch gives the same fixed width. For example, 3,725,000 ms is 3725 s, which gives
    // "01:02:05". Hours are not wrapped at 24.
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else if (minutes > 0) {
        String.format("00:%02d:%02d", minutes, seconds)
    } else {
        String.format("00:00:%02d", seconds)
    }
}

/**
 * 生成天时分秒格式的时间字符串
 * @param time Long 单位毫秒ms
 */
fun generateGroupTime(time: Long): String {
    val totalSeconds = (time / 1000).toInt()  //总共有多少秒
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    val day = hours / 24

    return if (day > 0) {
        // Hours minus whole days gives the remainder. For example, 90,061,000 ms is 90061 s, which
        // gives 1 day, 25 h, 1 min and 1 s, formatted as "01:01:01:01".
        String.format("%02d:%02d:%02d:%02d", day, hours - day * 24, minutes, seconds)
    } else if (hours > 0) {
        String.format("00:%02d:%02d:%02d", hours, minutes, seconds)
    } else if (minutes > 0) {
        String.format("00:00:%02d:%02d", minutes, seconds)
    } else {
        String.format("00:00:00:%02d", seconds)
    }
}

/**
 * 生成天时分秒格式的时间字符串
 * @param time Long 单位毫秒ms
 */
fun generateGroupTime2(time: Long): String {
    val totalSeconds = (time / 1000).toInt()  //总共有多少秒
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    val day = hours / 24

    return if (day > 0) {
        String.format(
            "%02d天%02d时%02d分%02d秒", day, hours - day * 24,
            minutes, seconds
        )
    } else if (hours > 0) {
        String.format("00天%02d时%02d分%02d秒", hours, minutes, seconds)
    } else if (minutes > 0) {
        String.format("00天00时%02d分%02d秒", minutes, seconds)
    } else {
        String.format("00天00时00分%02d秒", seconds)
    }
}

/**
 * 生成天时分秒格式的时间字符串
 * @param time Long 单位毫秒ms
 */
fun generateGroupTime3(time: Long): String {
    val totalSeconds = (time / 1000).toInt()  //总共有多少秒
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    val day = hours / 24

    return when {
        day > 0 -> String.format(
            "%02d天%02d时%02d分%02d秒", day, hours - day * 24,
            minutes, seconds
        )
        // Unlike generateGroupTime2, the day field is left out below one day. For example,
        // 3,725,000 ms gives "01时02分05秒".
        hours > 0 -> String.format("%02d时%02d分%02d秒", hours, minutes, seconds)
        minutes > 0 -> String.format("00时%02d分%02d秒", minutes, seconds)
        else -> String.format("00时00分%02d秒", seconds)
    }
}

fun checkVipCode(vipCode: String?, context: Context): Boolean {
    // A missing code blocks renewal. The dialog offers customer service, and the activity opens
    // only on confirm.
    if (vipCode.isNullOrEmpty()) {
        CommonTipDialog.newInstance(
            context, "温馨提示",
            "设备信息异常，续费无法正常进行，请联系客服！", canTouchClose = false, callback =
            object : GroupCallback {
                override fun callback(confirm: Boolean) {
                    if (confirm) {
                        context.startActivity(Intent(context, CustomerServiceActivity::class.java))
                    }
                }
            }
        ).showDialog()
        return false
    }
    return true
}
