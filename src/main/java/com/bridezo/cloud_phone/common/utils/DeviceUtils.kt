/*
 * Top-level helpers that measure the full screen size, add or update pinned home-screen shortcuts,
 * turn a drawable into a bitmap, format millisecond durations, and block an action when a code is
 * missing. Each shortcut launches MainActivity with the shortcut's uuid in the "instanceId" extra,
 * so one id names both the shortcut and the instance it opens. createShortcut checks the pinned
 * list and hands duplicates to updateShortcut instead of pinning again, while canCreateShortcut is
 * a separate check that callers can run first. Both shortcut paths split at API 26: the shortcut
 * manager on newer systems and the launcher INSTALL_SHORTCUT broadcast on older ones.
 */
package com.bridezo.cloud_phone.common.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.widget.CommonTipDialog

/**
 * Returns [width, height] in pixels. It starts from DisplayMetrics, which may be smaller than the
 * physical screen, then calls Display.getRealSize through reflection. If the lookup or the call
 * throws, the metrics values are kept.
 */
fun getRealScreenSize(activity: Activity): IntArray {
    val display = activity.windowManager.defaultDisplay
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)
    var screenWidth = metrics.widthPixels
    var screenHeight = metrics.heightPixels
    try {
        val point = Point()
        // getMethod throws NoSuchMethodException when the method is absent, and the catch below
        // absorbs it.
        val method = Display::class.java.getMethod("getRealSize", Point::class.java)
        method.invoke(display, point)
        screenWidth = point.x
        screenHeight = point.y
    } catch (e: Exception) {
        // 获取真实尺寸失败时使用 DisplayMetrics 的尺寸
    }
    return intArrayOf(screenWidth, screenHeight)
}

/**
 * 创建桌面快捷方式
 */
fun createShortcut(context: Context, label: String, uuid: String) {
    // On API 26 and above, nothing at all happens when the launcher does not support pin requests.
    // No fallback broadcast is sent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            //判断当前手机是否支持添加快捷方式
        if (shortcutManager.isRequestPinShortcutSupported) {
            // A uuid that is already pinned goes to updateShortcut, which relabels that shortcut.
            // Without this check a second pin request with the same id would be made.
            val list = shortcutManager.pinnedShortcuts
            var isExist = false
            list.forEach {
                    if (uuid == it.id){
                        isExist = true
                    }
            }
            if (isExist){
                // The uuid is passed as both the shortcut id and the instance id, so the two stay
                // equal.
                updateShortcut(context,uuid,uuid,label)
                return
            }
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra("instanceId",uuid)
            // The builder id is the uuid, the same value the duplicate check above matches
            // against.
            val shortcutInfo = ShortcutInfo.Builder(context, uuid)
                // 快捷方式显示的图片，目前使用应用的图标
                .setIcon(Icon.createWithResource(context, R.mipmap.app_logo))
                // 快捷方式的短标签，必须的有
                .setShortLabel(label)
                // 启动页面的意图
                .setIntent(intent)
                .build()
            //快捷方式添加成功后的回调
            val shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The Boolean result is ignored, so the function returns without knowing whether the
            // launcher accepted the pin.
            shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallbackIntent.intentSender)
        }
    } else {
        // The pre-26 path does no duplicate check and always sends the legacy install broadcast
        // with a bitmap icon.
        val intent = Intent(context, MainActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("instanceId",uuid)
        val shortIntent = Intent()
        // The !! assertion throws a NullPointerException if the logo drawable cannot be loaded.
        shortIntent.putExtra(
            Intent.EXTRA_SHORTCUT_ICON,drawable2Bitmap(context.getDrawable(R.mipmap.app_logo)!!)
        )
        shortIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
        shortIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label)
        shortIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
        context.sendBroadcast(shortIntent)
    }
}

/**
 * 判断是否可以创建桌面快捷方式
 */
fun canCreateShortcut(context: Context,deviceNum: String): Boolean {
    // The result is true only when pinning is supported, the pinned count is below the
    // per-activity maximum, the API is 26 or higher, and deviceNum is not already a pinned id. For
    // example, with a maximum of 4 and 4 pinned shortcuts, it returns false.
    val maxShortcut = ShortcutManagerCompat.getMaxShortcutCountPerActivity(context) //获取可创建快捷方式的最大数量
    val shortcutList = ShortcutManagerCompat.getShortcuts(context,ShortcutManagerCompat.FLAG_MATCH_PINNED)//获取当前应用已创建的快捷方式
    // Collects the ids of the pinned shortcuts for the membership test in the return expression.
    val isShortcutExist = ArrayList<String>()
    shortcutList.forEach {
        isShortcutExist.add(it.id)
    }
    //判断当前手机是否支持添加快捷方式
    return ShortcutManagerCompat.isRequestPinShortcutSupported(context) &&
            maxShortcut > shortcutList.size && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isShortcutExist.contains(deviceNum)
}

/**
 * Acts only when shortcutId matches a pinned shortcut. An unknown id does nothing.
 */
fun updateShortcut(context: Context,shortcutId: String,instanceId:String,shortcutName:String){
    val shortcutList = ShortcutManagerCompat.getShortcuts(context,ShortcutManagerCompat.FLAG_MATCH_PINNED)//获取当前应用已创建的快捷方式
    shortcutList.forEach {
        if (it.id == shortcutId){
            // Below API 26, the legacy install broadcast is re-sent with the new name and intent.
            // The shortcut manager's update call is not used on these versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                val intent = Intent(context, MainActivity::class.java)
                intent.action = Intent.ACTION_VIEW
                intent.putExtra("instanceId",instanceId)
                val shortIntent = Intent()
                shortIntent.putExtra(
                    Intent.EXTRA_SHORTCUT_ICON,drawable2Bitmap(context.getDrawable(R.mipmap.app_logo)!!))
                shortIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                shortIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName)
                shortIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
                context.sendBroadcast(shortIntent)
            }else{
                val intent = Intent(context, MainActivity::class.java)
                intent.action = Intent.ACTION_VIEW
                intent.putExtra("instanceId",instanceId)
                // Reusing it.id makes updateShortcuts change the existing pinned entry's label and
                // intent rather than add a new one.
                val info = ShortcutInfoCompat.Builder(context,it.id)
                    .setIcon(IconCompat.createWithResource(context, R.mipmap.app_logo))
                    .setShortLabel(shortcutName)
                    .setIntent(intent).build()
                val list = ArrayList<ShortcutInfoCompat>()
                list.add(info)
                ShortcutManagerCompat.updateShortcuts(context,list)
            }
        }
    }
}

/**
 * A BitmapDrawable's own bitmap is returned as is, not copied. Any other drawable is rendered into
 * a new bitmap.
 */
fun drawable2Bitmap(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable) {
        if (drawable.bitmap != null) {
            return drawable.bitmap
        }
    }
    val bitmap: Bitmap
    // A drawable with no intrinsic size, such as a color drawable reporting -1, gets a 1x1 bitmap.
    // Opaque drawables use RGB_565; all others use ARGB_8888 to keep alpha.
    bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
        Bitmap.createBitmap(1, 1, if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
    } else {
        Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
    }
    val canvas = Canvas(bitmap)
    // Setting the bounds changes the drawable itself, so they stay set after this call.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Formats milliseconds as HH:MM:SS. All three branches give the same text because %02d prints a
 * zero as "00". Hours do not wrap: 3725000 ms gives 01:02:05, and 90000000 ms gives 25:00:00.
 */
fun generateTime(time: Long): String {
    val totalSeconds = (time / 1000).toInt()
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600

    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else if (minutes > 0) {
        String.format("00:%02d:%02d", minutes, seconds)
    } else {
        String.format("00:00:%02d", seconds)
    }
}

/**
 * Formats as DD:HH:MM:SS, where hours - days * 24 equals hours mod 24. For example, 90061000 ms is
 * 90061 s, which is 1 day, 25 - 24 = 1 hour, 1 minute and 1 second, so the output is 01:01:01:01.
 */
fun generateGroupTime(time: Long): String {
    val totalSeconds = (time / 1000).toInt()
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    val days = hours / 24
    return if (days > 0) {
        String.format("%02d:%02d:%02d:%02d", days, hours - days * 24, minutes, seconds)
    } else if (hours > 0) {
        String.format("00:%02d:%02d:%02d", hours, minutes, seconds)
    } else if(minutes > 0) {
        String.format("00:00:%02d:%02d", minutes, seconds)
    } else
        String.format("00:00:00:%02d", seconds)
}


/**
 * Same arithmetic as generateGroupTime, but the fields carry day/hour/minute/second unit
 * characters, and a zero day field is still printed.
 */
fun generateGroupTime2(time: Long): String {
    val totalSeconds = (time / 1000).toInt()
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    val days = hours / 24
    return if (days > 0) {
        String.format("%02d天%02d时%02d分%02d秒", days, hours - days * 24, minutes, seconds)
    } else if (hours > 0) {
        String.format("00天%02d时%02d分%02d秒", hours, minutes, seconds)
    } else if(minutes > 0) {
        String.format("00天00时%02d分%02d秒", minutes, seconds)
    } else
        String.format("00天00时00分%02d秒", seconds)
}

/**
 * Unlike generateGroupTime2, the day field is dropped when under one day. For example, 3725000 ms
 * gives 01时02分05秒.
 */
fun generateGroupTime3(time: Long): String {
    val totalSeconds = (time / 1000).toInt()
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    val days = hours / 24
    return if (days > 0) {
        String.format("%02d天%02d时%02d分%02d秒", days, hours - days * 24, minutes, seconds)
    } else if (hours > 0) {
        String.format("%02d时%02d分%02d秒", hours, minutes, seconds)
    } else if(minutes > 0) {
        String.format("00时%02d分%02d秒", minutes, seconds)
    } else
        String.format("00时00分%02d秒", seconds)
}

/**
 * Returns false when vipCode is null or empty, after showing a tip saying renewal cannot proceed.
 * Confirming the tip opens CustomerServiceActivity.
 */
fun checkVipCode(vipCode: String?,context: Context):Boolean{
    if(vipCode.isNullOrEmpty()){
        CommonTipDialog.newInstance(context,"温馨提示","设备信息异常，续费无法正常进行，请联系客服！",callback = object :
            GroupCallback {
            override fun callback(isConfirm: Boolean) {
                if (isConfirm) {
                    context.startActivity(Intent(context,CustomerServiceActivity::class.java))
                }
            }

        }).showDialog()
        return false
    }
    return true
}
