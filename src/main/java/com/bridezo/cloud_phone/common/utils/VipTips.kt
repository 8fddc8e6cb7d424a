package com.bridezo.cloud_phone.common.utils

import com.bridezo.cloud_phone.R

/*
 * Specification tips of each package level and Android version, shown as icon rows on the cash desk
 * and the package page: system, storage, memory and chip, as the older package page described
 * them. defaultTips is the custom-package set; its entry 1 is the system, which callers rewrite.
 */

private fun tips(icons: IntArray, vararg texts: String): ArrayList<VipTip> =
    texts.mapIndexedTo(arrayListOf()) { i, text -> VipTip(icons[i], text) }

private val vip1Icons = intArrayOf(R.mipmap.icon_tip_2, R.mipmap.icon_tip_3, R.mipmap.icon_tip_6, R.mipmap.icon_tip_7)
private val vip2Icons = intArrayOf(R.mipmap.icon_tip_level2_2, R.mipmap.icon_tip_level2_3, R.mipmap.icon_tip_level2_6, R.mipmap.icon_tip_level2_7)
private val vip34Icons = intArrayOf(R.mipmap.icon_tip_level3_4_2, R.mipmap.icon_tip_level3_4_3, R.mipmap.icon_tip_level3_4_6, R.mipmap.icon_tip_level3_4_7)
private val customIcons = intArrayOf(R.mipmap.icon_tip_cp_1, R.mipmap.icon_tip_cp_2, R.mipmap.icon_tip_cp_3, R.mipmap.icon_tip_cp_6, R.mipmap.icon_tip_cp_7)

val vip1V8Tips = tips(vip1Icons, "安卓8", "30G存储", "3G运存", "骁龙845")
val vip1V10Tips = tips(vip1Icons, "安卓10", "45G存储", "4G运存", "rk3588")
val vip1V11Tips = tips(vip1Icons, "安卓11", "超大内存", "4G运存", "云端运行")
val vip1V15Tips = tips(vip1Icons, "安卓15", "超大内存", "4G运存", "云端运行")
val vip1DefaultTips = vip1V10Tips

val vip2V8Tips = tips(vip2Icons, "安卓8", "64G存储", "4G运存", "骁龙845")
val vip2V10Tips = tips(vip2Icons, "安卓10", "64G存储", "5.3G运存", "rk3588")
val vip2V15Tips = tips(vip2Icons, "安卓15", "超大内存", "5.3G运存", "云端运行")
val vip2DefaultTips = vip2V10Tips

val vip3V8Tips = tips(vip34Icons, "安卓8", "128G存储", "8G运存", "骁龙845")
val vip3V10Tips = tips(vip34Icons, "安卓10", "128G存储", "8G运存", "rk3588")
val vip3DefaultTips = vip3V10Tips

val vip4V8Tips = tips(vip34Icons, "安卓8", "128G存储", "8G运存", "骁龙845")
val vip4V10Tips = tips(vip34Icons, "安卓10", "256G存储", "16G运存", "rk3588")
val vip4DefaultTips = vip4V10Tips

val defaultTips = tips(customIcons, "定制", "安卓系统", "超大内存", "强劲运存", "云端运行")

/** The tips of a package level (VIP1..VIP4, else custom) on an Android version code. */
fun vipTipsOf(vipCode: String?, versionCode: String?): ArrayList<VipTip> = when (vipCode) {
    "VIP1" -> when (versionCode) { "V8" -> vip1V8Tips; "V10" -> vip1V10Tips; "V11" -> vip1V11Tips; "V15" -> vip1V15Tips; else -> vip1DefaultTips }
    "VIP2" -> when (versionCode) { "V8" -> vip2V8Tips; "V10" -> vip2V10Tips; "V15" -> vip2V15Tips; else -> vip2DefaultTips }
    "VIP3" -> if (versionCode == "V8") vip3V8Tips else vip3DefaultTips
    "VIP4" -> if (versionCode == "V8") vip4V8Tips else vip4DefaultTips
    else -> defaultTips
}
