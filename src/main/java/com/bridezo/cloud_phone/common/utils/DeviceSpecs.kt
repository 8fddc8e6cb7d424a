/*
 * Supplies fixed device-spec lists and resolves mipmap resources for package labels, logos and
 * badges from a package code (VIP1–VIP4) and an Android version code such as V8 or V12. Every
 * resolver matches exact, case-sensitive code strings and falls back to per-level or generic
 * resources when a combination has no dedicated one. loadVipLogo and setVipBadge write straight
 * into views: a non-empty remote URL goes through Glide, otherwise a bundled resource is used.
 * Some logo names are assembled at runtime and looked up by name. The spec lists are public
 * ArrayLists, so any caller that changes one changes it for every other reader.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.Context
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView


/**
 * 设备规格参数和VIP徽章视图构建工具
 */
object DeviceSpecs {

    // ======================== 共用设备规格列表 ========================

    @JvmField
    val specList1 = arrayListOf(
        VipTip(R.mipmap.icon_device_spec_os, "安卓8"),
        VipTip(R.mipmap.icon_device_spec_hard, "29G存储"),
        VipTip(R.mipmap.icon_device_spec_run, "3G运存"),
        VipTip(R.mipmap.icon_device_spec_cpu, "骁龙845"),
        VipTip(R.mipmap.icon_device_spec_cloud, "云端运行"),
        VipTip(R.mipmap.icon_device_spec_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_game, "手游畅玩"),
    )
    /**
     * Same icons and slot order as specList1, with Android 10, rk3588, 44G storage and 4G memory
     * labels.
     */
    @JvmField
    val specList2 = arrayListOf(
        VipTip(R.mipmap.icon_device_spec_os, "安卓10"),
        VipTip(R.mipmap.icon_device_spec_hard, "44G存储"),
        VipTip(R.mipmap.icon_device_spec_run, "4G运存"),
        VipTip(R.mipmap.icon_device_spec_cpu, "rk3588"),
        VipTip(R.mipmap.icon_device_spec_cloud, "云端运行"),
        VipTip(R.mipmap.icon_device_spec_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_game, "手游畅玩"),
    )
    /**
     * Only six entries: unlike its neighbours this list has no CPU slot, so code that reads by
     * position must not assume seven.
     */
    @JvmField
    val specList3 = arrayListOf(
        VipTip(R.mipmap.icon_device_spec_os, "安卓11"),
        VipTip(R.mipmap.icon_device_spec_hard, "18G存储"),
        VipTip(R.mipmap.icon_device_spec_run, "6G运存"),
        VipTip(R.mipmap.icon_device_spec_cloud, "云端运行"),
        VipTip(R.mipmap.icon_device_spec_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_game, "手游畅玩"),
    )
    /**
     * Android 12 in the plain icon set; its storage, memory and CPU labels match specList5.
     */
    @JvmField
    val specList4 = arrayListOf(
        VipTip(R.mipmap.icon_device_spec_os, "安卓12"),
        VipTip(R.mipmap.icon_device_spec_hard, "45G存储"),
        VipTip(R.mipmap.icon_device_spec_run, "4G运存"),
        VipTip(R.mipmap.icon_device_spec_cpu, "rk3588"),
        VipTip(R.mipmap.icon_device_spec_cloud, "云端运行"),
        VipTip(R.mipmap.icon_device_spec_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_game, "手游畅玩"),
    )
    /**
     * Identical to specList4 except for the OS label.
     */
    @JvmField
    val specList5 = arrayListOf(
        VipTip(R.mipmap.icon_device_spec_os, "安卓15"),
        VipTip(R.mipmap.icon_device_spec_hard, "45G存储"),
        VipTip(R.mipmap.icon_device_spec_run, "4G运存"),
        VipTip(R.mipmap.icon_device_spec_cpu, "rk3588"),
        VipTip(R.mipmap.icon_device_spec_cloud, "云端运行"),
        VipTip(R.mipmap.icon_device_spec_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_game, "手游畅玩"),
    )
    /**
     * From here to specList9 the icons come from the icon_th_ set, keeping the seven-slot order of
     * specList1.
     */
    @JvmField
    val specList6 = arrayListOf(
        VipTip(R.mipmap.icon_th_device_spec_os, "安卓8"),
        VipTip(R.mipmap.icon_th_device_spec_hard, "44G存储"),
        VipTip(R.mipmap.icon_th_device_spec_run, "4G运存"),
        VipTip(R.mipmap.icon_th_device_spec_cpu, "骁龙845"),
        VipTip(R.mipmap.icon_th_device_spec_cloud, "云端运行"),
        VipTip(R.mipmap.icon_th_device_spec_control, "双端互通"),
        VipTip(R.mipmap.icon_th_device_spec_game, "手游畅玩"),
    )
    /**
     * Android 10 in the icon_th_ set with 59G storage and 5.3G memory.
     */
    @JvmField
    val specList7 = arrayListOf(
        VipTip(R.mipmap.icon_th_device_spec_os, "安卓10"),
        VipTip(R.mipmap.icon_th_device_spec_hard, "59G存储"),
        VipTip(R.mipmap.icon_th_device_spec_run, "5.3G运存"),
        VipTip(R.mipmap.icon_th_device_spec_cpu, "rk3588"),
        VipTip(R.mipmap.icon_th_device_spec_cloud, "云端运行"),
        VipTip(R.mipmap.icon_th_device_spec_control, "双端互通"),
        VipTip(R.mipmap.icon_th_device_spec_game, "手游畅玩"),
    )
    /**
     * specList8 and specList9 differ only in the OS label.
     */
    @JvmField
    val specList8 = arrayListOf(
        VipTip(R.mipmap.icon_th_device_spec_os, "安卓12"),
        VipTip(R.mipmap.icon_th_device_spec_hard, "64G存储"),
        VipTip(R.mipmap.icon_th_device_spec_run, "5.3G运存"),
        VipTip(R.mipmap.icon_th_device_spec_cpu, "rk3588"),
        VipTip(R.mipmap.icon_th_device_spec_cloud, "云端运行"),
        VipTip(R.mipmap.icon_th_device_spec_control, "双端互通"),
        VipTip(R.mipmap.icon_th_device_spec_game, "手游畅玩"),
    )
    /**
     * Last list that uses the icon_th_ icons.
     */
    @JvmField
    val specList9 = arrayListOf(
        VipTip(R.mipmap.icon_th_device_spec_os, "安卓15"),
        VipTip(R.mipmap.icon_th_device_spec_hard, "64G存储"),
        VipTip(R.mipmap.icon_th_device_spec_run, "5.3G运存"),
        VipTip(R.mipmap.icon_th_device_spec_cpu, "rk3588"),
        VipTip(R.mipmap.icon_th_device_spec_cloud, "云端运行"),
        VipTip(R.mipmap.icon_th_device_spec_control, "双端互通"),
        VipTip(R.mipmap.icon_th_device_spec_game, "手游畅玩"),
    )
    /**
     * From here to specList12 the icons come from the v2 set, and all three lists share 88G
     * storage and 8G memory.
     */
    @JvmField
    val specList10 = arrayListOf(
        VipTip(R.mipmap.icon_device_spec_v2_os, "安卓8"),
        VipTip(R.mipmap.icon_device_spec_v2_hard, "88G存储"),
        VipTip(R.mipmap.icon_device_spec_v2_run, "8G运存"),
        VipTip(R.mipmap.icon_device_spec_v2_cpu, "骁龙845"),
        VipTip(R.mipmap.icon_device_spec_v2_cloud, "云端运行"),
        VipTip(R.mipmap.icon_device_spec_v2_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_v2_game, "手游畅玩")
    )
    /**
     * Differs from specList10 only in the OS and CPU labels.
     */
    @JvmField
    val specList11 = arrayListOf(
        VipTip(R.mipmap.icon_device_spec_v2_os, "安卓10"),
        VipTip(R.mipmap.icon_device_spec_v2_hard, "88G存储"),
        VipTip(R.mipmap.icon_device_spec_v2_run, "8G运存"),
        VipTip(R.mipmap.icon_device_spec_v2_cpu, "rk3588"),
        VipTip(R.mipmap.icon_device_spec_v2_cloud, "云端运行"),
        VipTip(R.mipmap.icon_device_spec_v2_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_v2_game, "手游畅玩"),
    )
    /**
     * Differs from specList11 only in the OS label.
     */
    @JvmField
    val specList12 = arrayListOf(
        VipTip(R.mipmap.icon_device_spec_v2_os, "安卓12"),
        VipTip(R.mipmap.icon_device_spec_v2_hard, "88G存储"),
        VipTip(R.mipmap.icon_device_spec_v2_run, "8G运存"),
        VipTip(R.mipmap.icon_device_spec_v2_cpu, "rk3588"),
        VipTip(R.mipmap.icon_device_spec_v2_cloud, "云端运行"),
        VipTip(R.mipmap.icon_device_spec_v2_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_v2_game, "手游畅玩"),
    )
    /**
     * Eight entries: a virtual-machine item comes first, so each spec entry sits one position
     * later than in the seven-slot lists.
     */
    @JvmField
    val specList13 = arrayListOf(
        VipTip(R.mipmap.icon_vip_v8_moniji, "支持虚拟机"),
        VipTip(R.mipmap.icon_device_spec_v2_os, "安卓8"),
        VipTip(R.mipmap.icon_device_spec_v2_hard, "103G存储"),
        VipTip(R.mipmap.icon_device_spec_v2_run, "8G运存"),
        VipTip(R.mipmap.icon_device_spec_v2_cpu, "骁龙845"),
        VipTip(R.mipmap.icon_device_spec_v2_cloud, "云端运行"),
        VipTip(R.mipmap.icon_device_spec_v2_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_v2_game, "手游畅玩"),
    )
    /**
     * Same layout as specList13, with Android 10, 212G storage and 15G memory.
     */
    @JvmField
    val specList14 = arrayListOf(
        VipTip(R.mipmap.icon_vip_v8_moniji, "支持虚拟机"),
        VipTip(R.mipmap.icon_device_spec_v2_os, "安卓10"),
        VipTip(R.mipmap.icon_device_spec_v2_hard, "212G存储"),
        VipTip(R.mipmap.icon_device_spec_v2_run, "15G运存"),
        VipTip(R.mipmap.icon_device_spec_v2_cpu, "rk3588"),
        VipTip(R.mipmap.icon_device_spec_v2_cloud, "云端运行"),
        VipTip(R.mipmap.icon_device_spec_v2_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_v2_game, "手游畅玩"),
    )
    /**
     * Differs from specList14 only in the OS label.
     */
    @JvmField
    val specList15 = arrayListOf(
        VipTip(R.mipmap.icon_vip_v8_moniji, "支持虚拟机"),
        VipTip(R.mipmap.icon_device_spec_v2_os, "安卓12"),
        VipTip(R.mipmap.icon_device_spec_v2_hard, "212G存储"),
        VipTip(R.mipmap.icon_device_spec_v2_run, "15G运存"),
        VipTip(R.mipmap.icon_device_spec_v2_cpu, "rk3588"),
        VipTip(R.mipmap.icon_device_spec_v2_cloud, "云端运行"),
        VipTip(R.mipmap.icon_device_spec_v2_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_v2_game, "手游畅玩"),
    )
    /**
     * Uses the v8 icon set with descriptive rather than numeric labels and a different order, with
     * control and game placed before memory and cloud.
     */
    @JvmField
    val specList16 = arrayListOf(
        VipTip(R.mipmap.icon_device_spec_v8_customize, "定制"),
        VipTip(R.mipmap.icon_device_spec_v8_os, "安卓8"),
        VipTip(R.mipmap.icon_device_spec_v8_hard, "超大内存"),
        VipTip(R.mipmap.icon_device_spec_v8_control, "双端互通"),
        VipTip(R.mipmap.icon_device_spec_v8_game, "手游畅玩"),
        VipTip(R.mipmap.icon_device_spec_v8_run, "强劲运存"),
        VipTip(R.mipmap.icon_device_spec_v8_cloud, "云端运行")
    )

    /**
     * 获取设备的VIP套餐标签
     * @param vipCode VIP等级编码 (VIP1-VIP4)
     * @param deviceVersionCode 设备版本
     */
    @JvmStatic
    fun getVipLabelRes(vipCode: String, deviceVersionCode: String): Int = when (vipCode to deviceVersionCode) {
        "VIP1" to "V12" -> {
            // The subject is a Pair, which is a data class, so each branch compares both strings
            // by equality, case-sensitively, and the first matching branch wins.
            R.mipmap.icon_device_v12_vip1_labe
        }
        "VIP1" to "V15" -> {
            R.mipmap.icon_device_v15_vip1_labe
        }

        "VIP1" to "V11" -> {
            // V11 has a dedicated label only for VIP1.
            R.mipmap.icon_device_v11_vip1_labe
        }
        "VIP1" to "V8" -> {
            R.mipmap.icon_device_v8_vip1_labe
        }

        "VIP2" to "V12" -> {
            // VIP2 has no V11 entry, so VIP2 on V11 gets the generic VIP2 label below.
            R.mipmap.icon_device_v12_vip2_labe
        }


        "VIP2" to "V15" -> {
            R.mipmap.icon_device_v15_vip2_labe
        }
        "VIP2" to "V8" -> {
            R.mipmap.icon_device_v8_vip2_labe
        }


        "VIP3" to "V12" -> {
            // VIP3 and VIP4 have dedicated labels only for V12 and V8.
            R.mipmap.icon_device_v12_vip3_labe
        }
        "VIP3" to "V8" -> {
            R.mipmap.icon_device_v8_vip3_labe
        }

        "VIP4" to "V12" -> {
            R.mipmap.icon_device_v12_vip4_labe
        }
        "VIP4" to "V8" -> {
            R.mipmap.icon_device_v8_vip4_labe
        }
        else -> {
            // Reached for any pair not listed above, for example VIP3 with V15 or VIP1 with V10,
            // which then get the level's generic label.
            when (vipCode) {
                "VIP1" -> {
                    R.mipmap.icon_device_vip1_labe
                }

                "VIP2" -> {
                    R.mipmap.icon_device_vip2_labe
                }


                "VIP3" -> {
                    R.mipmap.icon_device_vip3_labe
                }

                "VIP4" -> {
                    R.mipmap.icon_device_vip4_labe
                }

                else -> {
                    // Any code other than the exact strings VIP1–VIP4, such as an empty or
                    // lowercase one, gets the V8 label whatever the version.
                    R.mipmap.icon_device_v8_labe
                }
            }
        }
    }


    /**
     * Small device logo of the operate menus for a package level and Android version: VIP1 has
     * its own V11 logo, other versions use the v10 one, codes other than VIP1-VIP4 the custom logo.
     */
    @JvmStatic
    fun getDeviceIconRes(vipCode: String, deviceVersionCode: String): Int = when (vipCode) {
        "VIP1" -> when (deviceVersionCode) {
            "V12" -> R.mipmap.icon_vip1_v12_small_logo
            "V8" -> R.mipmap.icon_vip1_v8_small_logo
            "V11" -> R.mipmap.icon_vip1_v11_small_logo
            else -> R.mipmap.icon_vip1_v10_small_logo
        }
        "VIP2" -> when (deviceVersionCode) {
            "V12" -> R.mipmap.icon_vip2_v12_small_logo
            "V8" -> R.mipmap.icon_vip2_v8_small_logo
            else -> R.mipmap.icon_vip2_v10_small_logo
        }
        "VIP3" -> when (deviceVersionCode) {
            "V12" -> R.mipmap.icon_vip3_v12_small_logo
            "V8" -> R.mipmap.icon_vip3_v8_small_logo
            else -> R.mipmap.icon_vip3_v10_small_logo
        }
        "VIP4" -> when (deviceVersionCode) {
            "V12" -> R.mipmap.icon_vip4_v12_small_logo
            "V8" -> R.mipmap.icon_vip4_v8_small_logo
            else -> R.mipmap.icon_vip4_v10_small_logo
        }
        else -> R.mipmap.icon_vip_custom_small_logo
    }

    /**
     * 加载VIP Logo图片
     * @param deviceCount 设备数量类型 (-1 单台, 1 四台, 其他 九台)
     */
    @JvmStatic
    fun loadVipLogo(
        deviceCount: Int,
        vipCode: String,
        deviceVersionCode: String?,
        logoView: QMUIRadiusImageView,
        logoUrl: String?
    ) {
        val context = logoView.context
        // Default single-device image, also used as the Glide placeholder and error image whatever
        // deviceCount is.
        val defaultResId = R.mipmap.default_device

        // A non-empty URL always takes priority over bundled logos; only a null or empty URL uses
        // local resources.
        if (logoUrl.isNullOrEmpty()) {
            // 直接设置资源
            val resId = when (vipCode) {
                "VIP1" -> 1
                "VIP2" -> 2
                "VIP3" -> 3
                "VIP4" -> 4
                else -> null
            }?.let { level ->
                val type = when (deviceCount) {
                    -1 -> "single"
                    // deviceCount 1 means four devices; any value other than -1 and 1, including
                    // 0, is treated as nine.
                    1 -> "four"
                    else -> "nine"
                }

                // VIP1 on V11 has one dedicated logo, which is used for every deviceCount.
                if (level == 1 && deviceVersionCode == "V11") {
                    R.mipmap.icon_single_level1_v11_logo
                } else {
                    // Versions without their own logos, including null, and V11 for levels 2–4,
                    // map to v8.
                    val version = when (deviceVersionCode) {
                        "V10" -> "v10"
                        "V15" -> "v15"
                        "V12" -> "v12"
                        else -> "v8"
                    }

                    // For example VIP2 with deviceCount 1 on V12 gives icon_four_level2_v12_logo.
                    val name = "icon_${type}_level${level}_${version}_logo"
                    // The name is resolved at runtime, so a mipmap with that exact name must exist
                    // for every type, level and version combination; the compiler does not check
                    // it.
                    context.resources.getIdentifier(name, "mipmap", context.packageName)
                }
            }

            // 非VIP套餐按设备数量类型选择默认图片
            logoView.setImageResource(resId ?: when (deviceCount) {
                -1 -> defaultResId
                // Reached only when vipCode is not VIP1–VIP4; -1 uses the single-device default
                // above.
                1 -> R.mipmap.default_device_four
                else -> R.mipmap.default_device_nine
            })
            // Returning here keeps the Glide request below from replacing the local image.
            return
        }

        // Loading is asynchronous: the placeholder shows until the URL loads, and the error image
        // replaces it if loading fails.
        Glide.with(logoView.context).load(logoUrl).placeholder(defaultResId).error(defaultResId)
            .into(logoView)
    }

    /**
     * Sets a package badge as the left compound drawable of a TextView, trying a bundled icon
     * chosen by level and version first, then a remote icon, then the placeholder.
     */
    @JvmStatic
    fun setVipBadge(
        view: TextView?,
        mContext: Context,
        vipCode: String?,
        deviceVersionCode: String?,
        iconUrl: String?
    ) {
        // A null view ends the call before any lookup or Glide request.
        if (view == null) return

        // Only the exact codes VIP1–VIP4 give a level; any other code, including null, leaves
        // resId null so the URL path is taken.
        val resId = when (vipCode) {
            "VIP1" -> 1
            "VIP2" -> 2
            "VIP3" -> 3
            "VIP4" -> 4
            else -> null
        }?.let { level ->
            when (deviceVersionCode) {
                "V12" -> when (level) {
                    1 -> R.mipmap.icon_vip_v12_vip1
                    2 -> R.mipmap.icon_vip_v12_vip2
                    3 -> R.mipmap.icon_vip_v12_vip3
                    4 -> R.mipmap.icon_vip_v12_vip4
                    else -> null
                }

                "V15" -> when (level) {
                    // V15 has icons only for levels 1 and 2; levels 3 and 4 get null here and fall
                    // through to the v8 icons.
                    1 -> R.mipmap.icon_vip_v15_vip1
                    2 -> R.mipmap.icon_vip_v15_vip2
                    else -> null
                }
                "V11" -> when (level) {
                    // V11 has only a VIP1 icon; the other levels fall through to v8.
                    1 -> R.mipmap.icon_vip_v11_vip1
                    else -> null
                }

                "V10" -> when (level) {
                    1 -> R.mipmap.icon_vip_v10_vip1
                    2 -> R.mipmap.icon_vip_v10_vip2
                    3 -> R.mipmap.icon_vip_v10_vip3
                    4 -> R.mipmap.icon_vip_v10_vip4
                    else -> null
                }

                else -> null
            } ?: when (level) { // 默认资源
                // Covers every level from 1 to 4, so resId is never null once a level exists; for
                // example VIP3 on V15 ends at icon_vip_v8_vip3.
                1 -> R.mipmap.icon_vip_v8_vip1
                2 -> R.mipmap.icon_vip_v8_vip2
                3 -> R.mipmap.icon_vip_v8_vip3
                4 -> R.mipmap.icon_vip_v8_vip4
                else -> null
            }
        }

        // Because of the v8 fallback, a remote iconUrl is used only for codes outside VIP1–VIP4.
        if (resId != null) {
            val drawable = Utils.getDrawable(mContext, resId)
            // setCompoundDrawables draws with the drawable's existing bounds, so the drawable from
            // Utils.getDrawable needs bounds set to appear.
            view.setCompoundDrawables(drawable, null, null, null)
        } else if (!iconUrl.isNullOrEmpty()) {
            // The request completes after this method returns; Glide hands the placeholder to the
            // target while loading and again if loading fails.
            Glide.with(mContext).asDrawable().load(iconUrl).placeholder(R.mipmap.icon_vip_placeholder)
                .error(R.mipmap.icon_vip_placeholder)
                .into(DrawableTextTarget(view))
        } else {
            // With no level and no URL, the placeholder is shown directly.
            view.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_placeholder), null, null, null)
        }
    }

}
