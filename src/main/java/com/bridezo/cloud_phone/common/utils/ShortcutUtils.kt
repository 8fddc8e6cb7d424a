package com.bridezo.cloud_phone.common.utils

import android.app.AppOpsManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.FragmentActivity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity

object ShortcutUtils {

    fun requestPinShortcut(
        context: FragmentActivity,
        id: String,
        label: String,
        intent: Intent,
        callback: (Boolean) -> Unit
    ) {
        // When I.i_2.A(context) is false, the callback gets false at once and no other step runs.
        if (!I.i_2.A(context)) {
            callback(false)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An already pinned shortcut is only updated
            val isPinned = try {
                // A failure reading pinnedShortcuts counts as not pinned, so a fresh pin request
                // follows.
                val shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
                shortcutManager.pinnedShortcuts.any { it.id == id }
            } catch (e: Exception) {
                false
            }
            if (isPinned) {
                // The id is passed as both shortcutId and instanceId, so the refreshed intent
                // carries the id as its instanceId extra.
                updateShortcut(context, id, id, label)
                callback(true)
                return
            }
        }
        // isSupport starts true, so an exception in any vendor check leaves the pin request going
        // ahead. Samsung and unmatched brands also go ahead.
        var isSupport = true
        try {
            val brand = Build.MANUFACTURER
            when {
                brand.contains("Huawei", ignoreCase = true) || brand.contains("Honor", ignoreCase = true) -> {
                    val cls = Class.forName("com.huawei.hsm.permission.PermissionManager")
                    val method = cls.getMethod("canSendBroadcast", Context::class.java, Intent::class.java)
                    isSupport = method.invoke(null, context, Intent("com.android.launcher.action.INSTALL_SHORTCUT")) as Boolean
                }
                brand.contains("Meizu", ignoreCase = true) -> {
                    // The return stops the second createShortcut call below.
                    createShortcut(context, id, label, intent, null, callback)
                    return
                }
                brand.contains("samsung", ignoreCase = true) -> {}
                brand.contains("Xiaomi", ignoreCase = true) || brand.contains("Redmi", ignoreCase = true) -> {
                    // Vendor app-op checked through reflection
                    val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val ops = appOpsManager.javaClass.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                    val result = ops.invoke(appOpsManager, 10017, android.os.Process.myUid(), context.packageName) as Int
                    // Any mode other than MODE_ALLOWED sets isSupport to false, and the callback
                    // then reports false with no pin request.
                    if (result != AppOpsManager.MODE_ALLOWED) {
                        isSupport = result == AppOpsManager.MODE_ALLOWED
                    }
                }
            }
        } catch (e: Exception) { e.toString() }
        if (!isSupport) callback(false)
        else createShortcut(context, id, label, intent, null, callback)
    }

    fun createShortcut(
        context: FragmentActivity,
        id: String,
        label: String,
        intent: Intent,
        category: String?,
        callback: ((Boolean) -> Unit)? = null
    ) {
        try {
            val action = Intent("com.ac.SHORTCUT_CREATED").apply {
                putExtra("shortcut_id", id); `package` = context.packageName
            }
            // The request code is id.hashCode(), so each id gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the shortcut_id extra when the same id is requested
            // again or two ids share a hash.
            val pi = PendingIntent.getBroadcast(context, id.hashCode(), action, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            val builder = I.e_2().apply {
                this.a = context; this.b = id; this.e = label; this.h = IconCompat.createWithResource(context.resources, context.packageName, R.mipmap.onekey); this.c = arrayOf(intent)
                category?.let { this.f = it }
            }
            // These throws are caught below, so an empty label or a missing intent reaches the
            // caller only as callback(false).
            if (TextUtils.isEmpty(builder.e)) {
                throw IllegalArgumentException("Shortcut must have a non-empty label")
            }
            if (builder.c.isNullOrEmpty()) {
                throw IllegalArgumentException("Shortcut must have an intent")
            }
            // Below API 26 the legacy broadcast is sent and the callback is never invoked, so
            // callers get no result on these versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val installIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT").apply {
                    putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent); putExtra(Intent.EXTRA_SHORTCUT_NAME, label); putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.mipmap.onekey)); putExtra("duplicate", false)
                }
                context.sendBroadcast(installIntent)
            } else {
                val res = I.i_2.I(context, builder, pi.intentSender)
                callback?.invoke(res)
            }
        } catch (e: Exception) { e.toString(); callback?.invoke(false) }
    }

    fun canCreateShortcut(context: Context, deviceNum: String): Boolean {
        // Below API 25 the cap is fixed at 5.
        val max = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            (context.getSystemService(ShortcutManager::class.java) as ShortcutManager).maxShortcutCountPerActivity
        } else {
            5
        }
        val current = I.i_2.s(context)
        val ids = current.map { it.b }
        // All four must hold. For example, a cap of 4 with 4 entries from I.i_2.s returns false,
        // as does any deviceNum already among their b values.
        return I.i_2.A(context) && (max > current.size) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && !ids.contains(deviceNum)
    }

    fun openPermissionSettings(activity: FragmentActivity) {
        val brand = Build.MANUFACTURER
        val intent = when {
            brand.contains("Huawei", ignoreCase = true) || brand.contains("Honor", ignoreCase = true) -> {
                try { Intent().apply { setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"); putExtra("showCategory", "appPermission"); putExtra("packageName", activity.packageName) } } catch (e: Exception) { createAppDetailsIntent(activity) }
            }
            brand.contains("Xiaomi", ignoreCase = true) || brand.contains("Redmi", ignoreCase = true) -> {
                try { Intent("miui.intent.action.APP_PERM_EDITOR").apply { setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"); putExtra("extra_pkgname", activity.packageName) } } catch (e: Exception) { createAppDetailsIntent(activity) }
            }
            brand.contains("OPPO", ignoreCase = true) || brand.contains("Realme", ignoreCase = true) || brand.contains("OnePlus", ignoreCase = true) -> {
                try { Intent().apply { setClassName("com.coloros.securitypermission", "com.coloros.securitypermission.permission.PermissionAppDetailActivity"); putExtra("packageName", activity.packageName) } } catch (e: Exception) { createAppDetailsIntent(activity) }
            }
            brand.contains("vivo", ignoreCase = true) || brand.contains("iQOO", ignoreCase = true) -> {
                try { Intent().apply { setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PermissionManagerActivity"); putExtra("packagename", activity.packageName) } } catch (e: Exception) { createAppDetailsIntent(activity) }
            }
            else -> createAppDetailsIntent(activity)
        }
        // A vendor screen that does not exist on the device only fails here. The catch then opens
        // the standard app details screen with the same request code 1000.
        try {
            activity.startActivityForResult(intent, 1000)
        } catch (e: Exception) {
            activity.startActivityForResult(createAppDetailsIntent(activity), 1000)
        }
    }

    fun createAppDetailsIntent(context: FragmentActivity): Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply { data = Uri.parse("package:${context.packageName}") }

    fun updateShortcut(context: FragmentActivity, shortcutId: String, instanceId: String, shortcutName: String) {
        // Only entries whose b equals shortcutId are touched. When none match, nothing happens.
        I.i_2.s(context).filter { it.b == shortcutId }.forEach { info ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(context, MainActivity::class.java).apply { action = Intent.ACTION_VIEW; putExtra("instanceId", instanceId) }
                val builder = I.e_2().apply {
                    this.a = context; this.b = info.b; this.h = IconCompat.createWithResource(context.resources, context.packageName, R.mipmap.onekey); this.e = shortcutName; this.c = arrayOf(intent)
                }
                if (TextUtils.isEmpty(shortcutName)) {
                    throw IllegalArgumentException("Shortcut must have a non-empty label")
                }
                if (builder.c.isNullOrEmpty()) {
                    throw IllegalArgumentException("Shortcut must have an intent")
                }
                val list = ArrayList<I.e_2>()
                list.add(builder)
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    // URI icons (types 4 and 6) are decoded into bitmaps; shortcuts without a usable icon are dropped
                    list.toList().forEach { t ->
                        val iconCompat = t.h
                        if (iconCompat != null) {
                            // Icons of other types stay unchanged. Only a URI icon that fails to
                            // open or decode falls through to removal.
                            if (iconCompat.mType != 6 && iconCompat.mType != 4) return@forEach
                            val drawableStream = iconCompat.getUriInputStream(context)
                            if (drawableStream != null) {
                                val bitmap = BitmapFactory.decodeStream(drawableStream)
                                if (bitmap != null) {
                                    val newIcon = if (iconCompat.mType == 6) IconCompat.createWithAdaptiveBitmap(bitmap) else IconCompat.createWithBitmap(bitmap)
                                    t.h = newIcon
                                    return@forEach
                                }
                            }
                        }
                        // Removing inside the loop works because iteration runs over a toList()
                        // copy.
                        list.remove(t)
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    val infoList = list.map { it.b() }
                    // A false result skips the remaining steps for this shortcut only. forEach
                    // moves on to the next match.
                    if (!(context.getSystemService(ShortcutManager::class.java) as ShortcutManager).updateShortcuts(infoList)) return@forEach
                }
                // Once set, I.i_2.a is reused on later calls.
                if (I.i_2.a == null) {
                    // Falls back to the plain saver when no implementation can be loaded
                    try {
                        // The class is loaded without running its static initializer. Any
                        // reflection failure is swallowed and handled by the null check below.
                        val clazz = Class.forName("androidx.sharetarget.ShortcutInfoCompatSaverImpl", false, I.i_2::class.java.classLoader)
                        val method = clazz.getMethod("getInstance", Context::class.java)
                        I.i_2.a = method.invoke(null, context) as I.f_2
                    } catch (e: Exception) {}
                    if (I.i_2.a == null) {
                        I.i_2.a = I.f_2()
                    }
                }
                if (I.i_2.b == null) {
                    val foundImpls = ArrayList<Any?>()
                    val listenerQuery = Intent("androidx.core.content.pm.SHORTCUT_LISTENER").apply { `package` = context.packageName }
                    // Only activities in this package that answer the listener action and carry
                    // the metadata key are considered.
                    context.packageManager.queryIntentActivities(listenerQuery, android.content.pm.PackageManager.GET_META_DATA).forEach { res ->
                        val metaData = res.activityInfo?.metaData
                        metaData?.getString("androidx.core.content.pm.shortcut_listener_impl")?.let { implClassName ->
                            try {
                                val clazz = Class.forName(implClassName, false, I.i_2::class.java.classLoader)
                                val method = clazz.getMethod("getInstance", Context::class.java)
                                com.umeng.commonsdk.b_2.y(method.invoke(null, context))
                                foundImpls.add(null)
                            } catch (e: Exception) {}
                        }
                    }
                    if (I.i_2.b == null) {
                        I.i_2.b = foundImpls
                    }
                }
                // A registered shortcut listener ends in a NullPointerException
                val listeners = I.i_2.b.iterator()
                if (listeners.hasNext()) {
                    com.umeng.commonsdk.b_2.y(listeners.next())
                    throw NullPointerException()
                }
            } else {
                val intent = Intent(context, MainActivity::class.java).apply { action = Intent.ACTION_VIEW; putExtra("instanceId", instanceId) }
                val shortcutIntent = Intent().apply {
                    // EXTRA_SHORTCUT_ICON takes a Bitmap, so the mipmap is rasterised first.
                    val drawable = context.getDrawable(R.mipmap.onekey)!!
                    val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
                        drawable.bitmap
                    } else {
                        // A drawable without an intrinsic size becomes a 1x1 bitmap. Non-opaque
                        // drawables use ARGB_8888 to keep alpha, opaque ones the smaller RGB_565.
                        val newBitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, if (drawable.opacity != android.graphics.PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
                        } else {
                            Bitmap.createBitmap(1, 1, if (drawable.opacity != android.graphics.PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
                        }
                        val canvas = android.graphics.Canvas(newBitmap)
                        // The bounds must match the canvas, or the drawable would draw at its old
                        // bounds.
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                        newBitmap
                    }
                    putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap)
                    putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                    putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName)
                    action = "com.android.launcher.action.INSTALL_SHORTCUT"
                }
                context.sendBroadcast(shortcutIntent)
            }
        }
    }
}
