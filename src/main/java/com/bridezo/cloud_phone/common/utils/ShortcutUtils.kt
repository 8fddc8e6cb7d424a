/*
 * Pins, updates and checks home-screen shortcuts, and opens the app's permission settings.
 * requestPinShortcut is the entry point: it re-labels an already pinned shortcut through
 * updateShortcut, runs manufacturer-specific permission probes, then hands off to createShortcut.
 * createShortcut either sends the legacy install broadcast below Android O or asks
 * ShortcutManagerCompat to pin. Pinning outcomes reach callers only through the (Boolean) -> Unit
 * callback. canCreateShortcut is a separate pre-check on capacity and duplicate ids, and
 * openPermissionSettings falls back to the generic screen from createAppDetailsIntent when a
 * vendor screen cannot be started.
 */
package com.bridezo.cloud_phone.common.utils

import android.app.AppOpsManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.FragmentActivity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity

object ShortcutUtils {

    /**
     * Reports through callback whether a pin request went ahead. On the pre-O legacy path inside
     * createShortcut the callback is not invoked, so callers receive no result there.
     */
    fun requestPinShortcut(
        context: FragmentActivity,
        id: String,
        label: String,
        intent: Intent,
        callback: (Boolean) -> Unit
    ) {
        // When pinning is not supported, the callback gets false at once and no other step runs.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            callback(false)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An already pinned shortcut is only updated
            val isPinned = try {
                val shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
                shortcutManager.pinnedShortcuts.any { it.id == id }
            } catch (e: Exception) {
                // Any failure while reading pinned shortcuts counts as not pinned, so the flow
                // continues to a fresh pin request.
                false
            }
            if (isPinned) {
                // The same id serves as both shortcut id and instanceId, and the caller's intent
                // is not used here, because updateShortcut builds its own intent aimed at
                // MainActivity.
                updateShortcut(context, id, id, label)
                callback(true)
                return
            }
        }
        // Stays true unless a vendor probe sets it false. Any manufacturer not matched below, and
        // any probe that throws, leaves it true, so the request proceeds.
        var isSupport = true
        try {
            val brand = Build.MANUFACTURER
            when {
                // Asks a vendor class, loaded by reflection, whether the install-shortcut
                // broadcast may be sent. A missing class or method throws, the throw is swallowed
                // at the catch, and isSupport stays true.
                brand.contains("Huawei", ignoreCase = true) || brand.contains("Honor", ignoreCase = true) -> {
                    val cls = Class.forName("com.huawei.hsm.permission.PermissionManager")
                    val method = cls.getMethod("canSendBroadcast", Context::class.java, Intent::class.java)
                    isSupport = method.invoke(null, context, Intent("com.android.launcher.action.INSTALL_SHORTCUT")) as Boolean
                }
                // This branch skips the final isSupport check and pins straight away.
                brand.contains("Meizu", ignoreCase = true) -> {
                    createShortcut(context, id, label, intent, null, callback)
                    return
                }
                // Matched so that it skips the later branches; isSupport stays true.
                brand.contains("samsung", ignoreCase = true) -> {}
                brand.contains("Xiaomi", ignoreCase = true) || brand.contains("Redmi", ignoreCase = true) -> {
                    // Vendor app-op checked through reflection
                    val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val ops = appOpsManager.javaClass.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                    // Invoked with this app's uid and package name. A missing method or a non-Int
                    // result throws and is swallowed by the catch.
                    val result = ops.invoke(appOpsManager, 10017, android.os.Process.myUid(), context.packageName) as Int
                    // Any mode other than MODE_ALLOWED, for example MODE_IGNORED, ends with
                    // isSupport false and therefore callback(false).
                    if (result != AppOpsManager.MODE_ALLOWED) {
                        isSupport = result == AppOpsManager.MODE_ALLOWED
                    }
                }
            }
        } catch (e: Exception) { e.toString() }
        if (!isSupport) callback(false)
        else createShortcut(context, id, label, intent, null, callback)
    }

    /**
     * Builds the shortcut and submits it. Below Android O it goes through the launcher install
     * broadcast and callback is not invoked; otherwise ShortcutManagerCompat.requestPinShortcut is
     * used. A non-null category becomes the shortcut's only category.
     */
    fun createShortcut(
        context: FragmentActivity,
        id: String,
        label: String,
        intent: Intent,
        category: String?,
        callback: ((Boolean) -> Unit)? = null
    ) {
        try {
            // Setting the package limits this confirmation broadcast to this app, and the
            // shortcut_id extra tells the receiver which shortcut was pinned.
            val action = Intent("com.ac.SHORTCUT_CREATED").apply {
                putExtra("shortcut_id", id); `package` = context.packageName
            }
            // Using id.hashCode() as the request code keeps one PendingIntent per id, and
            // FLAG_UPDATE_CURRENT refreshes its extras when the same id is pinned again.
            val pi = PendingIntent.getBroadcast(context, id.hashCode(), action, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // build() throws on an empty label or a missing intent; these throws are caught
            // below, so they reach the caller only as callback(false).
            val info = ShortcutInfoCompat.Builder(context, id).setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context.resources, context.packageName, R.mipmap.onekey)).setIntents(arrayOf(intent))
                .apply { category?.let { setCategories(setOf(it)) } }.build()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val installIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT").apply {
                    putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent); putExtra(Intent.EXTRA_SHORTCUT_NAME, label); putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.mipmap.onekey)); putExtra("duplicate", false)
                }
                context.sendBroadcast(installIntent)
            } else {
                // res only tells whether the request was handed to the launcher. The user's
                // confirmation arrives later, when the system sends pi.
                val res = ShortcutManagerCompat.requestPinShortcut(context, info, pi.intentSender)
                callback?.invoke(res)
            }
        } catch (e: Exception) { e.toString(); callback?.invoke(false) }
    }

    fun canCreateShortcut(context: Context, deviceNum: String): Boolean {
        // Below API 25 the cap falls back to 5, but the API 26 check in the return makes the
        // result false on those versions anyway.
        val max = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            (context.getSystemService(ShortcutManager::class.java) as ShortcutManager).maxShortcutCountPerActivity
        } else {
            5
        }
        val current = ShortcutManagerCompat.getDynamicShortcuts(context)
        val ids = current.map { it.id }
        // All four must hold. For example, a cap of 4 with 4 dynamic shortcuts returns false,
        // as does any deviceNum already among their ids.
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context) && (max > current.size) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && !ids.contains(deviceNum)
    }

    fun openPermissionSettings(activity: FragmentActivity) {
        val brand = Build.MANUFACTURER
        // Each vendor branch builds an explicit component intent with its own package-name extra
        // key. An absent component surfaces only when the intent is started below, where the
        // fallback applies.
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
        try {
            // Request code 1000 marks this result in the activity's onActivityResult. If the
            // vendor screen cannot be started, the generic details screen is launched under the
            // same code.
            activity.startActivityForResult(intent, 1000)
        } catch (e: Exception) {
            activity.startActivityForResult(createAppDetailsIntent(activity), 1000)
        }
    }

    /**
     * The package: URI points the system details screen at this app.
     */
    fun createAppDetailsIntent(context: FragmentActivity): Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply { data = Uri.parse("package:${context.packageName}") }

    /**
     * Replaces the icon, label and launch intent of matching dynamic or pinned shortcuts, and
     * passes instanceId to MainActivity as an extra.
     */
    fun updateShortcut(context: FragmentActivity, shortcutId: String, instanceId: String, shortcutName: String) {
        // Only entries whose id equals shortcutId are touched. When none match, nothing happens.
        ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_DYNAMIC or ShortcutManagerCompat.FLAG_MATCH_PINNED).filter { it.id == shortcutId }.forEach { info ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Shortcut intents must carry an action, so ACTION_VIEW is set even though the
                // component is explicit.
                val intent = Intent(context, MainActivity::class.java).apply { action = Intent.ACTION_VIEW; putExtra("instanceId", instanceId) }
                // build() throws on an empty label ("Shortcut must have a non-empty label").
                val newInfo = ShortcutInfoCompat.Builder(context, info.id)
                    .setIcon(IconCompat.createWithResource(context.resources, context.packageName, R.mipmap.onekey))
                    .setShortLabel(shortcutName).setIntents(arrayOf(intent)).build()
                ShortcutManagerCompat.updateShortcuts(context, listOf(newInfo))
            } else {
                // Below Android O there is no update call, so the shortcut is sent again as an
                // install broadcast carrying a bitmap icon.
                val intent = Intent(context, MainActivity::class.java).apply { action = Intent.ACTION_VIEW; putExtra("instanceId", instanceId) }
                val shortcutIntent = Intent().apply {
                    // The !! throws if the resource resolves to null.
                    val drawable = context.getDrawable(R.mipmap.onekey)!!
                    // Reuses the bitmap of a BitmapDrawable and otherwise draws into a new one. A
                    // drawable with no intrinsic size, such as a plain color, gets a 1x1 bitmap,
                    // and opaque drawables use RGB_565 because no alpha is needed.
                    val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
                        drawable.bitmap
                    } else {
                        val newBitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, if (drawable.opacity != android.graphics.PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
                        } else {
                            Bitmap.createBitmap(1, 1, if (drawable.opacity != android.graphics.PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
                        }
                        val canvas = android.graphics.Canvas(newBitmap)
                        // Without these bounds the drawable would draw into an empty rectangle and
                        // leave the bitmap blank.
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
