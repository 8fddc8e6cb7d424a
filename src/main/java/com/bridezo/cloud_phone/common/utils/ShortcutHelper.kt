/*
 * Decides whether the app may pin a launcher shortcut, pins or refreshes it, and sends the user to
 * a settings screen when permission is missing. addShortcut is the main path: it stops when
 * pinning is unsupported, refreshes an already pinned id through updateShortcut, otherwise runs a
 * manufacturer check on Build.MANUFACTURER and hands off to addShortcutInternal.
 * addShortcutInternal uses requestPinShortcut on Android O and later and a legacy install
 * broadcast below that. Outcomes reach the caller only through the optional onResult callback,
 * which reports whether a request was issued, not whether the user confirmed it. Permission probes
 * that throw count as granted, leaving the final decision to the system.
 */
package com.bridezo.cloud_phone.common.utils

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.annotation.DrawableRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity

/**
 * 快捷方式创建助手
 * 支持动态图标、动态设备编号、动态跳转信息
 */
object ShortcutHelper {

    /**
     * Log tag passed to every Utils.showLog call in this object.
     */
    private const val TAG = "ShortcutHelper"

    /**
     * 检查是否有创建快捷方式的权限（支持 MIUI、HyperOS、HarmonyOS）
     */
    private fun checkShortcutPermission(context: Context): Boolean {
        // 魅族不需要权限检查
        if (isMeizu()) {
            // Returns before any vendor probe; addShortcut also skips this whole method for the
            // same manufacturer.
            return true
        }

        // 三星不需要权限，直接调用 requestPinShortcut() 方法，系统会自动弹出确认对话框
        if (isSamsung()) {
            return true
        }

        // Only two manufacturer families get a real probe here; any maker not matched by isHuawei
        // or isXiaomi falls to the else branch and is treated as allowed.
        return when {
            isHuawei() -> checkHuaweiShortcutPermission(context)
            isXiaomi() -> checkXiaomiShortcutPermission(context)
            else -> true // 其他厂商默认有权限
        }
    }

    /**
     * 判断是否为华为设备（包括荣耀）
     */
    fun isHuawei(): Boolean {
        // Comparisons ignore case, so "HUAWEI" and "huawei" both match; Build.MANUFACTURER is read
        // on every call, not cached.
        return Build.MANUFACTURER.equals("Huawei", ignoreCase = true) ||
                Build.MANUFACTURER.equals("Honor", ignoreCase = true)
    }

    /**
     * 判断是否为小米设备
     */
    private fun isXiaomi(): Boolean {
        return Build.MANUFACTURER.equals(
            "Xiaomi",
            ignoreCase = true
        ) || Build.MANUFACTURER.equals("Redmi", ignoreCase = true)
    }

    /**
     * 判断是否为OPPO设备
     */
    fun isOppo(): Boolean {
        return Build.MANUFACTURER.equals("OPPO", ignoreCase = true) ||
                Build.MANUFACTURER.equals("Realme", ignoreCase = true) ||
                Build.MANUFACTURER.equals("OnePlus", ignoreCase = true)
    }

    /**
     * 判断是否为vivo设备
     */
    private fun isVivo(): Boolean {
        return Build.MANUFACTURER.equals("vivo", ignoreCase = true) ||
                Build.MANUFACTURER.equals("iQOO", ignoreCase = true)
    }

    private fun isSamsung(): Boolean {
        return Build.MANUFACTURER.equals("samsung", ignoreCase = true)
    }

    private fun isMeizu(): Boolean {
        return Build.MANUFACTURER.equals("Meizu", ignoreCase = true)
    }


    /**
     * 检查华为/荣耀快捷方式权限
     */
    private fun checkHuaweiShortcutPermission(context: Context): Boolean {
        return try {
            // The class is looked up reflectively; where it does not exist Class.forName throws
            // and the catch below yields true.
            val maClass = Class.forName("com.huawei.hsm.permission.PermissionManager")
            val method =
                maClass.getMethod("canSendBroadcast", Context::class.java, Intent::class.java)
            val intent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
            // The method is static, hence the null receiver; a null or non-Boolean result makes
            // the cast throw, which also ends in the catch.
            val hasPermission = method.invoke(null, context, intent) as Boolean
            Utils.showLog(TAG, "Huawei shortcut permission: $hasPermission")
            hasPermission
        } catch (e: Exception) {
            Utils.showLog(TAG, "Huawei permission check failed $e")
            true // 检查失败时默认有权限，让系统处理
        }
    }

    /**
     * 检查小米/MIUI/HyperOS快捷方式权限
     */
    private fun checkXiaomiShortcutPermission(context: Context): Boolean {
        return try {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // checkOpNoThrow with an int op code is reached only by reflection; a missing or
            // blocked method throws and the catch returns true.
            val method = appOpsManager.javaClass.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            // 10017 是 MIUI 创建快捷方式的权限码
            val result = method.invoke(
                appOpsManager,
                10017,
                android.os.Process.myUid(),
                context.packageName
            ) as Int
            // Only MODE_ALLOWED counts; ignored, errored or default modes all give false, so
            // addShortcut reports false without pinning.
            val hasPermission = result == AppOpsManager.MODE_ALLOWED
            Utils.showLog(TAG, "Xiaomi shortcut permission: $hasPermission")
            hasPermission
        } catch (e: Exception) {
            Utils.showLog(TAG, "Xiaomi permission check failed $e")
            true
        }
    }

    /**
     * 检查OPPO快捷方式权限
     */
    private fun checkOppoShortcutPermission(context: Context): Boolean {
        // Declared outside the try so finally can close it whether the query returns a cursor,
        // returns null or throws.
        var cursor: android.database.Cursor? = null
        return try {
            val uri =
                android.net.Uri.parse("content://settings/secure/launcher_shortcut_permission_settings")
            cursor = context.contentResolver.query(uri, null, null, null, null)
            // A null cursor, meaning no provider answered, is read as granted.
            if (cursor != null) {
                var hasPermission = false
                while (cursor.moveToNext()) {
                    val packageNameColumn = cursor.getColumnIndex("value")
                    val value = cursor.getString(packageNameColumn)
                    // A row grants when its value text contains the package name followed by ",
                    // 1"; for a package a.b, the value "a.b, 1" matches. The loop stops at the
                    // first match, and an empty cursor leaves the result false.
                    if (!value.isNullOrEmpty() && value.contains(context.packageName + ", 1")) {
                        hasPermission = true
                        break
                    }
                }
                Utils.showLog(TAG, "OPPO shortcut permission: $hasPermission")
                hasPermission
            } else {
                true
            }
        } catch (e: Exception) {
            Utils.showLog(TAG, "OPPO permission check failed $e")
            true
        } finally {
            cursor?.close()
        }
    }

    /**
     * 检查vivo快捷方式权限
     */
    private fun checkVivoShortcutPermission(context: Context): Boolean {
        var cursor: android.database.Cursor? = null
        return try {
            val uri = android.net.Uri.parse("content://com.bbk.launcher2.settings/favorites")
            cursor = context.contentResolver.query(uri, null, null, null, null)
            // As in the check above, a null cursor yields true while a cursor with no matching row
            // yields false.
            if (cursor != null) {
                var hasPermission = false
                while (cursor.moveToNext()) {
                    val shortcutPermissionIndex = cursor.getColumnIndex("shortcutPermission")
                    val value = cursor.getString(shortcutPermissionIndex)
                    // Any single row whose shortcutPermission column reads exactly "16" or "18" is
                    // enough to grant; other values are skipped.
                    if (!value.isNullOrEmpty() && (value == "16" || value == "18")) {
                        hasPermission = true
                        break
                    }
                }
                Utils.showLog(TAG, "vivo shortcut permission: $hasPermission")
                hasPermission
            } else {
                true
            }
        } catch (e: Exception) {
            Utils.showLog(TAG, "vivo permission check failed $e")
            true
        } finally {
            cursor?.close()
        }
    }

    /**
     * 引导用户到权限设置页面
     */
    fun guardToShortcutPermissionSetting(activity: Activity, requestCode: Int = 1000) {
        // The vendor Intent names a component that may not exist on the device; starting it then
        // throws, and the standard app details screen is opened instead.
        val intent = getShortcutPermissionSettingIntent(activity)
        try {
            // The result returns to the activity's onActivityResult under requestCode, 1000 by
            // default.
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            activity.startActivityForResult(getDefaultAppDetailIntent(activity), requestCode)
        }
    }

    /**
     * 根据不同厂商获取快捷方式权限设置页面的Intent
     */
    private fun getShortcutPermissionSettingIntent(context: Context): Intent {
        // Covers four manufacturer families; any other maker gets the standard app details screen.
        return when {
            isHuawei() -> getHuaweiShortcutSettingIntent(context)
            isXiaomi() -> getXiaomiShortcutSettingIntent(context)
            isOppo() -> getOppoShortcutSettingIntent(context)
            isVivo() -> getVivoShortcutSettingIntent(context)
            else -> getDefaultAppDetailIntent(context)
        }
    }

    /**
     * 华为/荣耀权限设置页面
     */
    private fun getHuaweiShortcutSettingIntent(context: Context): Intent {
        return try {
            Intent().apply {
                // setClassName does not verify that the component is installed; a missing one
                // surfaces only when guardToShortcutPermissionSetting starts the Intent and falls
                // back there.
                setClassName(
                    "com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"
                )
                putExtra("showCategory", "appPermission")
                putExtra("packageName", context.packageName)
            }
        } catch (e: Exception) {
            getDefaultAppDetailIntent(context)
        }
    }

    /**
     * 小米/MIUI/HyperOS权限设置页面
     */
    private fun getXiaomiShortcutSettingIntent(context: Context): Intent {
        return try {
            Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                // Each vendor screen reads the package under its own extra key, so keep the exact
                // spelling in each builder.
                putExtra("extra_pkgname", context.packageName)
            }
        } catch (e: Exception) {
            getDefaultAppDetailIntent(context)
        }
    }

    /**
     * OPPO权限设置页面
     */
    private fun getOppoShortcutSettingIntent(context: Context): Intent {
        return try {
            Intent().apply {
                setClassName(
                    "com.coloros.securitypermission",
                    "com.coloros.securitypermission.permission.PermissionAppDetailActivity"
                )
                putExtra("packageName", context.packageName)
            }
        } catch (e: Exception) {
            getDefaultAppDetailIntent(context)
        }
    }

    /**
     * vivo权限设置页面
     */
    private fun getVivoShortcutSettingIntent(context: Context): Intent {
        return try {
            Intent().apply {
                setClassName(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.PermissionManagerActivity"
                )
                // The key here is all lowercase "packagename", unlike the "packageName" used in
                // two of the other builders.
                putExtra("packagename", context.packageName)
            }
        } catch (e: Exception) {
            getDefaultAppDetailIntent(context)
        }
    }

    /**
     * 默认应用详情页面
     */
    private fun getDefaultAppDetailIntent(context: Context): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The "package:" URI selects this app's details screen.
            data = Uri.parse("package:" + context.packageName)
        }
    }

    /**
     * 检查设备是否支持并可以添加快捷方式
     */
    fun canCreateShortcut(context: Context, deviceNum: String): Boolean {
        // Compares the per-activity limit with the number of pinned shortcuts; with a limit of 5
        // and 5 pinned the result is false, and with 4 pinned it can be true.
        val max = ShortcutManagerCompat.getMaxShortcutCountPerActivity(context)
        val shortcuts = ShortcutManagerCompat.getShortcuts(
            context,
            ShortcutManagerCompat.FLAG_MATCH_PINNED
        )

        // Pinned ids are collected so deviceNum, used as the shortcut id, can be tested for an
        // existing pin.
        val ids = ArrayList<String>()
        shortcuts.forEach {
            ids.add(it.id)
        }

        // All four conditions must hold; an already pinned deviceNum returns false here even
        // though addShortcut would refresh it instead.
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context)
                && max > shortcuts.size
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !ids.contains(deviceNum)
    }

    /**
     * 添加快捷方式到桌面
     *
     * @param context 上下文
     * @param id 快捷方式唯一ID
     * @param label 快捷方式名称
     */
    fun addShortcut(
        context: Context,
        id: String,
        label: String,
        @DrawableRes icon: Int,
        intent: Intent,
        longLabel: String? = null,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // Stops before any other check; onResult gets false and nothing is pinned.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Utils.showLog(TAG, "Device does not support pin shortcuts")
            onResult?.invoke(false)
            return
        }

        // 检查快捷方式是否已经存在
        if (isShortcutExist(context, id)) {
            Utils.showLog(TAG, "Shortcut already exists: $id")
            // Passes id as both shortcutId and instanceId, so the refreshed shortcut opens
            // MainActivity with instanceId equal to id. It uses the app logo, and the icon, intent
            // and longLabel arguments are not applied. onResult then gets true whatever the update
            // does.
            updateShortcut(context, id, id, label)
            onResult?.invoke(true)
            return
        }

        // 魅族特殊处理：跳过权限检查，直接尝试添加
        if (isMeizu()) {
            // Skips checkShortcutPermission entirely and goes straight to the pin request.
            addShortcutInternal(context, id, label, icon, intent, longLabel, onResult)
            return
        }

        // 先检查快捷方式权限（华为/小米等）
        if (!checkShortcutPermission(context)) {
            // No settings screen is opened here; on false the caller decides whether to call
            // guardToShortcutPermissionSetting.
            Utils.showLog(TAG, "No shortcut permission, need user to grant")
            onResult?.invoke(false)
            return
        }

        addShortcutInternal(context, id, label, icon, intent, longLabel, onResult)
    }

    /**
     * Builds the shortcut description and its creation callback, then picks the pin path by SDK
     * level; an exception from either path ends as onResult(false).
     */
    private fun addShortcutInternal(
        context: Context,
        id: String,
        label: String,
        @DrawableRes icon: Int,
        intent: Intent,
        longLabel: String?,
        onResult: ((Boolean) -> Unit)?
    ) {
        try {
            // 创建成功回调
            val createdIntent = Intent("com.ac.SHORTCUT_CREATED").apply {
                putExtra("shortcut_id", id)
                // Setting the package limits the creation broadcast to this app's own receivers.
                `package` = context.packageName
            }

            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            // id.hashCode() as request code gives each id its own PendingIntent; two ids with
            // equal hashes share one, and the later call overwrites shortcut_id.
            val shortcutCallbackIntent = PendingIntent.getBroadcast(
                context,
                id.hashCode(),
                createdIntent,
                flags
            )

            // 构建快捷方式信息
            val shortcutBuilder = ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, icon))
                .setIntent(intent)

            // 如果提供了长标签，设置它
            longLabel?.let {
                // Set only when provided; otherwise the launcher shows the short label.
                shortcutBuilder.setLongLabel(it)
            }

            val shortcutInfo = shortcutBuilder.build()

            // Below Android O the legacy install broadcast is sent instead. This branch reports
            // true through onResult once the broadcast is sent and always uses the app logo
            // rather than the icon argument.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // 对于旧设备，尝试使用旧版方式创建快捷方式
                addShortcutForOldHuawei(context, label, intent)
                onResult?.invoke(true)
            } else {
                // 请求固定快捷方式
                val success = ShortcutManagerCompat.requestPinShortcut(
                    context,
                    shortcutInfo,
                    shortcutCallbackIntent.intentSender
                )
                // true means the launcher accepted the request; the user can still decline, and
                // the callback broadcast is sent only once the shortcut is actually pinned.
                Utils.showLog(TAG, "Add shortcut result: $success")
                onResult?.invoke(success)
            }
        } catch (e: Exception) {
            Utils.showLog(TAG, "Failed to add shortcut $e")
            onResult?.invoke(false)
        }
    }

    /**
     * 华为旧设备创建快捷方式
     */
    private fun addShortcutForOldHuawei(context: Context, label: String, targetIntent: Intent) {
        // Despite its name, this runs for every manufacturer below Android O, as
        // addShortcutInternal calls it purely on SDK level.
        val shortcutIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT").apply {
            putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent)
            putExtra(Intent.EXTRA_SHORTCUT_NAME, label)
            putExtra(
                Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(
                    context,
                    R.mipmap.app_logo
                )
            )
            putExtra("duplicate", false)
        }
        // The broadcast returns no confirmation, which is why the caller reports success as soon
        // as it is sent.
        context.sendBroadcast(shortcutIntent)
    }

    /**
     * 检查快捷方式是否已存在
     */
    private fun isShortcutExist(context: Context, shortcutId: String): Boolean {
        // With no ShortcutManager below O this is always false, so addShortcut never takes the
        // refresh path there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }

        return try {
            val shortcutManager =
                context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            // Suppressed because the SDK check above already guarantees API 26 or later.
            @Suppress("NewApi")
            val shortcuts = shortcutManager.pinnedShortcuts
            shortcuts.any { it.id == shortcutId }
        } catch (e: Exception) {
            // A failed lookup counts as not pinned, so addShortcut goes on to a fresh pin request.
            false
        }
    }

    /**
     * 更新已存在的快捷方式
     */
    fun updateShortcut(
        context: Context, shortcutId: String, instanceId: String, shortcutName: String
    ) {
        val shortcuts = ShortcutManagerCompat.getShortcuts(
            context, ShortcutManagerCompat.FLAG_MATCH_PINNED
        )

        // Only a pinned shortcut with a matching id is rewritten; when none matches the method
        // does nothing.
        shortcuts.forEach {
            if (it.id == shortcutId) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 设置 VIEW 意图，由外部处理
                    val target = Intent(context, MainActivity::class.java)
                    target.action = Intent.ACTION_VIEW
                    target.putExtra("instanceId", instanceId)
                    val shortcutInfo = ShortcutInfoCompat.Builder(context, shortcutId)
                        .setIcon(IconCompat.createWithResource(context, R.mipmap.app_logo))
                        .setShortLabel(shortcutName)
                        .setIntent(target)
                        .build()
                    val list = ArrayList<ShortcutInfoCompat>()
                    list.add(shortcutInfo)
                    // Replaces icon, label and intent of the existing shortcut in place; it
                    // creates nothing new.
                    ShortcutManagerCompat.updateShortcuts(context, list)
                } else {
                    // 旧设备通过安装快捷方式广播更新
                    val target = Intent(context, MainActivity::class.java)
                    target.setAction(Intent.ACTION_VIEW)
                    target.putExtra("instanceId", instanceId)
                    val shortcut = Intent()

                    val resId = context.getDrawable(R.mipmap.app_logo)!!
                    // The legacy broadcast carries a bitmap icon rather than a resource reference,
                    // unlike addShortcutForOldHuawei.
                    shortcut.putExtra(
                        Intent.EXTRA_SHORTCUT_ICON,
                        drawable2Bitmap(resId)
                    )
                    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target)
                    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName)
                    shortcut.action = "com.android.launcher.action.INSTALL_SHORTCUT"
                    context.sendBroadcast(shortcut)
                }
            }
        }
    }

    /**
     * 移除动态快捷方式
     */
    fun removeDynamicShortcut(context: Context, shortcutId: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        try {
            val shortcutManager =
                context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            // Affects dynamic shortcuts only; shortcuts pinned through addShortcut stay on the
            // home screen. Failures are logged, not rethrown.
            shortcutManager.removeDynamicShortcuts(listOf(shortcutId))
        } catch (e: Exception) {
            Utils.showLog(TAG, "Failed to remove shortcut $e")
        }
    }

    /**
     * 移除所有动态快捷方式
     */
    fun removeAllDynamicShortcuts(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        try {
            val shortcutManager =
                context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            // Same scope as removeDynamicShortcut: pinned shortcuts are left untouched.
            shortcutManager.removeAllDynamicShortcuts()
        } catch (e: Exception) {
            Utils.showLog(TAG, "Failed to remove all shortcuts $e")
        }
    }

    /**
     * 检查设备是否支持固定快捷方式
     */
    fun isPinShortcutSupported(context: Context): Boolean {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context)
    }

    /**
     * 获取所有固定快捷方式的 ID 列表
     */
    fun getPinnedShortcutIds(context: Context): List<String> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return emptyList()
        }

        return try {
            val shortcutManager =
                context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            // Below O or on any exception the caller gets an empty list, indistinguishable from
            // having no pins.
            shortcutManager.pinnedShortcuts.map { it.id }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * 获取当前设备厂商信息
     */
    fun getManufacturer(): String {
        // Returned as reported by the device, without the case folding the is-checks apply.
        return Build.MANUFACTURER
    }

}
