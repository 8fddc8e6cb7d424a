/*
 * Holds fixed lists of feature tips, each pairing an icon resource with a display label, one list
 * per VIP level and Android version, plus a custom tier. It also has two functions that choose a
 * logo from a VIP code and a device version code. initDeviceLogo sets the left compound drawable
 * of a TextView. initCardVipLogo fills a rounded image view on a card whose size depends on the
 * list item type. When the code matches no known VIP level, or a logo URL is given, the logo is
 * loaded with Glide and a bundled custom logo serves as placeholder and error image. The tip lists
 * are top-level vals holding mutable ArrayLists, so every caller shares the same instances and any
 * change to their contents is seen everywhere.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

//VIP等级信息

val Vip1S8Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_2,"安卓8"),
    VipTip(R.mipmap.icon_tip_3,"29G存储"),
    VipTip(R.mipmap.icon_tip_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_6,"3G运存"),
    VipTip(R.mipmap.icon_tip_7,"骁龙845")
)

/**
 * Keeps the same order as the Android 8 list, so position n always pairs icon_tip_n with the same
 * kind of feature; only the version, storage, memory and chip labels differ.
 */
val Vip1S10Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_2,"安卓10"),
    VipTip(R.mipmap.icon_tip_3,"44G存储"),
    VipTip(R.mipmap.icon_tip_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_6,"4G运存"),
    VipTip(R.mipmap.icon_tip_7,"rk3588")
)
/**
 * Has six entries rather than seven, since it has no chip entry, so code reading these lists must
 * not assume a fixed length or index a seventh item.
 */
val Vip1S11Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_2,"安卓11"),
    VipTip(R.mipmap.icon_tip_3,"18G存储"),
    VipTip(R.mipmap.icon_tip_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_6,"6G运存")
)

/**
 * Uses the same level-1 icon set in the same seven-slot order as the Android 8 and 10 lists.
 */
val Vip1S12Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_2,"安卓12"),
    VipTip(R.mipmap.icon_tip_3,"45G存储"),
    VipTip(R.mipmap.icon_tip_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_6,"4G运存"),
    VipTip(R.mipmap.icon_tip_7,"rk3588")
)

/**
 * Level-2 lists switch to the icon_tip_level2_ icon set but keep the slot order used by level 1.
 */
val Vip2S8Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_level2_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_level2_2,"安卓8"),
    VipTip(R.mipmap.icon_tip_level2_3,"44G存储"),
    VipTip(R.mipmap.icon_tip_level2_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_level2_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_level2_6,"4G运存"),
    VipTip(R.mipmap.icon_tip_level2_7,"骁龙845")
)

/**
 * Same icons and order as the level-2 Android 8 list, with different storage, memory and chip
 * labels.
 */
val Vip2S10Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_level2_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_level2_2,"安卓10"),
    VipTip(R.mipmap.icon_tip_level2_3,"59G存储"),
    VipTip(R.mipmap.icon_tip_level2_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_level2_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_level2_6,"5.3G运存"),
    VipTip(R.mipmap.icon_tip_level2_7,"rk3588")
)

/**
 * Differs from the level-2 Android 10 list only in its version and storage labels.
 */
val Vip2S12Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_level2_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_level2_2,"安卓12"),
    VipTip(R.mipmap.icon_tip_level2_3,"64G存储"),
    VipTip(R.mipmap.icon_tip_level2_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_level2_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_level2_6,"5.3G运存"),
    VipTip(R.mipmap.icon_tip_level2_7,"rk3588")
)

/**
 * Levels 3 and 4 share the icon_tip_level3_4_ icon set, so changing one of those icons changes
 * both tiers.
 */
val Vip3S8Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_level3_4_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_level3_4_2,"安卓8"),
    VipTip(R.mipmap.icon_tip_level3_4_3,"88G存储"),
    VipTip(R.mipmap.icon_tip_level3_4_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_level3_4_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_level3_4_6,"8G运存"),
    VipTip(R.mipmap.icon_tip_level3_4_7,"骁龙845")
)

/**
 * Matches the level-3 Android 8 list except for the version and chip labels.
 */
val Vip3S10Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_level3_4_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_level3_4_2,"安卓10"),
    VipTip(R.mipmap.icon_tip_level3_4_3,"88G存储"),
    VipTip(R.mipmap.icon_tip_level3_4_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_level3_4_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_level3_4_6,"8G运存"),
    VipTip(R.mipmap.icon_tip_level3_4_7,"rk3588")
)

/**
 * Matches the level-3 Android 10 list except for the version label.
 */
val Vip3S12Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_level3_4_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_level3_4_2,"安卓12"),
    VipTip(R.mipmap.icon_tip_level3_4_3,"88G存储"),
    VipTip(R.mipmap.icon_tip_level3_4_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_level3_4_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_level3_4_6,"8G运存"),
    VipTip(R.mipmap.icon_tip_level3_4_7,"rk3588")
)

/**
 * Level-4 lists add an eighth entry with icon_tip_level3_4_8, so they are one item longer than the
 * level-1 to level-3 lists.
 */
val Vip4S8Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_level3_4_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_level3_4_2,"安卓8"),
    VipTip(R.mipmap.icon_tip_level3_4_3,"103G存储"),
    VipTip(R.mipmap.icon_tip_level3_4_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_level3_4_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_level3_4_6,"8G运存"),
    VipTip(R.mipmap.icon_tip_level3_4_7,"骁龙845"),
    VipTip(R.mipmap.icon_tip_level3_4_8,"多开虚拟机")
)

/**
 * Same eight slots as the level-4 Android 8 list, with larger storage and memory labels and a
 * different chip label.
 */
val Vip4S10Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_level3_4_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_level3_4_2,"安卓10"),
    VipTip(R.mipmap.icon_tip_level3_4_3,"212G存储"),
    VipTip(R.mipmap.icon_tip_level3_4_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_level3_4_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_level3_4_6,"15G运存"),
    VipTip(R.mipmap.icon_tip_level3_4_7,"rk3588"),
    VipTip(R.mipmap.icon_tip_level3_4_8,"多开虚拟机")
)

/**
 * Identical to the level-4 Android 10 list except for the version label.
 */
val Vip4S12Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_level3_4_1,"云端运行"),
    VipTip(R.mipmap.icon_tip_level3_4_2,"安卓12"),
    VipTip(R.mipmap.icon_tip_level3_4_3,"212G存储"),
    VipTip(R.mipmap.icon_tip_level3_4_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_level3_4_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_level3_4_6,"15G运存"),
    VipTip(R.mipmap.icon_tip_level3_4_7,"rk3588"),
    VipTip(R.mipmap.icon_tip_level3_4_8,"多开虚拟机")
)

//定制等级
val VipCustomS8Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_cp_1,"定制"),
    VipTip(R.mipmap.icon_tip_cp_2,"安卓8"),
    VipTip(R.mipmap.icon_tip_cp_3,"超大内存"),
    VipTip(R.mipmap.icon_tip_cp_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_cp_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_cp_6,"强劲运存"),
    VipTip(R.mipmap.icon_tip_cp_7,"云端运行")
)

/**
 * Custom lists use the icon_tip_cp_ set and give qualitative labels rather than figures; only the
 * version label in slot 2 varies between them.
 */
val VipCustomS10Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_cp_1,"定制"),
    VipTip(R.mipmap.icon_tip_cp_2,"安卓10"),
    VipTip(R.mipmap.icon_tip_cp_3,"超大内存"),
    VipTip(R.mipmap.icon_tip_cp_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_cp_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_cp_6,"强劲运存"),
    VipTip(R.mipmap.icon_tip_cp_7,"云端运行")
)

/**
 * Same entries as the other custom lists, apart from the Android 12 version label.
 */
val VipCustomS12Tip :ArrayList<VipTip> = arrayListOf(
    VipTip(R.mipmap.icon_tip_cp_1,"定制"),
    VipTip(R.mipmap.icon_tip_cp_2,"安卓12"),
    VipTip(R.mipmap.icon_tip_cp_3,"超大内存"),
    VipTip(R.mipmap.icon_tip_cp_4,"双端互通"),
    VipTip(R.mipmap.icon_tip_cp_5,"手游畅玩"),
    VipTip(R.mipmap.icon_tip_cp_6,"强劲运存"),
    VipTip(R.mipmap.icon_tip_cp_7,"云端运行")
)

//关于机型Logo
fun initDeviceLogo(tvDevice: TextView?, mContext: Context, vipCode:String?, deviceVersionCode:String?, iconUrl: String? = "") {

    // A null view ends the call early, so nothing is cleared and no logo is set.
    if(tvDevice == null) return
    // Any earlier logo load on this view is dropped before a new logo is set.
    Glide.with(mContext).clear(tvDevice)
    // A null or unrecognised vipCode falls into the final else branch, which is the only place
    // iconUrl is read. For VIP1 to VIP4 a supplied URL is ignored.
    when(vipCode){
        "VIP1"->{
            when(deviceVersionCode){
                "V10"->{
                    // setCompoundDrawables draws the drawable at the bounds it already has rather
                    // than its intrinsic size, so the logo's size depends on what
                    // Utils.getDrawable returns.
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level1_v10_logo), null, null, null)
                }
                "V11"->{
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level1_v11_logo), null, null, null)
                }
                "V12"->{
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level1_v12_logo), null, null, null)
                }
                else ->{
                    // Covers any other version, including null or a code such as "V8". Only VIP1
                    // has a V11 case, so a VIP1 device with "V11" gets its own logo here.
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level1_logo), null, null, null)
                }
            }
        }
        "VIP2"->{
            // Level 2 has no V11 case, so a "V11" device falls through to the general
            // icon_vip_level2_logo.
            when(deviceVersionCode){
                "V12"->{
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level2_v12_logo), null, null, null)
                }
                "V10"->{
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level2_v10_logo), null, null, null)
                }
                else ->{
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level2_logo), null, null, null)
                }
            }
        }
        "VIP3"->{
            // Same pattern as level 2: V12 and V10 have dedicated logos and every other value,
            // null included, gets icon_vip_level3_logo.
            when(deviceVersionCode){
                "V12"->{
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level3_v12_logo), null, null, null)
                }
                "V10"->{
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level3_v10_logo), null, null, null)
                }
                else ->{
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level3_logo), null, null, null)
                }
            }
        }
        "VIP4"->{
            // Same pattern for level 4, with icon_vip_level4_logo as the fallback for any version
            // other than V12 or V10.
            when(deviceVersionCode){
                "V12"->{
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level4_v12_logo), null, null, null)
                }
                "V10"->{
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level4_v10_logo), null, null, null)
                }
                else ->{
                    tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level4_logo), null, null, null)

                }
            }
        }
        else->{
            // The default value "" and an explicit null both lead here, so leaving the argument
            // out gives the bundled custom logo without any network load.
            if(iconUrl.isNullOrEmpty()){
                tvDevice.setCompoundDrawables(Utils.getDrawable(mContext, R.mipmap.icon_vip_level_custom_logo), null, null, null)
            }else {
                // The Glide request is built on mContext, the same context used for the clear call
                // above. Because that clear runs first, a repeat call on a recycled view drops the
                // pending load before a new one starts.
                Glide.with(mContext)
                    .asDrawable()
                    .load(iconUrl)
                    .placeholder(R.mipmap.icon_vip_level_custom_logo)
                    .error(R.mipmap.icon_vip_level_custom_logo)
                    .into(object : CustomViewTarget<TextView, Drawable>(tvDevice) {
                        // The target is bound to the TextView, so a newer load on the same view
                        // replaces this one. While loading, or after a failure, it shows the
                        // placeholder or error logo.
                        override fun onResourceLoading(placeholder: Drawable?) {
                            // The placeholder is a bundled resource, so the intrinsic-bounds
                            // setter is used to size it from its own dimensions.
                            tvDevice.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
                        }

                        // Glide passes the error resource set on the request, so a failed URL
                        // leaves the custom logo showing.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            tvDevice.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null)
                        }

                        // Runs when the request is cleared, for example by the clear call at the
                        // top of a later initDeviceLogo on this view, so the view falls back to
                        // the placeholder instead of keeping a released drawable.
                        override fun onResourceCleared(placeholder: Drawable?) {
                            tvDevice.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
                        }

                        // The downloaded image has no bounds of its own here, so they are fixed
                        // before it is attached with setCompoundDrawables, which uses existing
                        // bounds.
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // setBounds takes pixels, so the remote logo is always 40 by 40 pixels
                            // on every screen density, whatever the size of the downloaded image.
                            resource.setBounds(0, 0, 40, 40)
                            tvDevice.setCompoundDrawables(resource, null, null, null)
                        }
                    })
            }
        }
    }
}

// itemViewType: -1 single card, 1 four-grid card, anything else nine-grid card
fun initCardVipLogo(itemViewType: Int, vipCode: String, deviceVersionCode: String?, logoView: QMUIRadiusImageView, logoUrl: String? = "") {

    // Unlike initDeviceLogo, a non-empty logoUrl takes priority for every VIP code, including VIP1
    // to VIP4. Only a null or empty URL selects a bundled resource.
    if(logoUrl.isNullOrEmpty()){
        // The nested when picks a resource id by level, then item type, then version. For example,
        // vipCode "VIP2", itemViewType 1 and version "V11" match no V11 case and give
        // icon_four_level2_v8_logo.
        val resId =   when(vipCode){
            "VIP1" ->{
                // Only -1 and 1 are matched exactly. Any other item type, such as 0 or 2, uses the
                // nine-grid logos.
                when(itemViewType){
                    -1 ->{
                        // For VIP1, "V11" maps to the same icon_card_level1_v11_logo in the
                        // single, four-grid and nine-grid branches.
                        when(deviceVersionCode){
                            "V10" -> R.mipmap.icon_single_level1_v10_logo
                            "V11"-> R.mipmap.icon_card_level1_v11_logo
                            "V12"-> R.mipmap.icon_single_level1_v12_logo
                            else ->R.mipmap.icon_single_level1_v8_logo
                        }
                    }
                    // Four-grid card: any version other than V10, V11 or V12 falls back to the v8
                    // logo.
                    1 ->{
                        when(deviceVersionCode){
                            "V10" -> R.mipmap.icon_four_level1_v10_logo
                            "V11" -> R.mipmap.icon_card_level1_v11_logo
                            "V12" -> R.mipmap.icon_four_level1_v12_logo
                            else -> R.mipmap.icon_four_level1_v8_logo
                        }
                    }
                    else -> {
                        // Nine-grid branch, also reached by any item type other than -1 and 1.
                        when(deviceVersionCode){
                            "V10"->R.mipmap.icon_nine_level1_v10_logo
                            "V11"->R.mipmap.icon_card_level1_v11_logo
                            "V12"->R.mipmap.icon_nine_level1_v12_logo
                            else ->R.mipmap.icon_nine_level1_v8_logo
                        }
                    }
                }
            }
            "VIP2"->{
                // Levels 2 to 4 have no V11 case, so a V11 device at these levels falls back to
                // the v8 logo for its card size.
                when(itemViewType){
                    -1 ->{
                        when(deviceVersionCode){
                            "V10" -> R.mipmap.icon_single_level2_v10_logo
                            "V12" -> R.mipmap.icon_single_level2_v12_logo
                            else -> R.mipmap.icon_single_level2_v8_logo
                        }
                    }
                    // Four-grid card for level 2: V10 and V12 have their own logos and every other
                    // version uses the v8 one.
                    1 ->{
                        when(deviceVersionCode){
                            "V10" -> R.mipmap.icon_four_level2_v10_logo
                            "V12" -> R.mipmap.icon_four_level2_v12_logo
                            else -> R.mipmap.icon_four_level2_v8_logo
                        }
                    }
                    else -> {
                        // Nine-grid card for level 2, reached by any item type other than -1 and
                        // 1.
                        when(deviceVersionCode){
                            "V10" -> R.mipmap.icon_nine_level2_v10_logo
                            "V12" -> R.mipmap.icon_nine_level2_v12_logo
                            else -> R.mipmap.icon_nine_level2_v8_logo
                        }
                    }
                }
            }
            "VIP3" ->{
                // Same shape as level 2, with icon_single_, icon_four_ and icon_nine_ level-3
                // resources.
                when(itemViewType){
                    -1 ->{
                        when(deviceVersionCode){
                            "V10" -> R.mipmap.icon_single_level3_v10_logo
                            "V12" -> R.mipmap.icon_single_level3_v12_logo
                            else -> R.mipmap.icon_single_level3_v8_logo
                        }
                    }
                    // Four-grid card for level 3, with the v8 logo as the fallback.
                    1 ->{
                        when(deviceVersionCode){
                            "V10" -> R.mipmap.icon_four_level3_v10_logo
                            "V12" -> R.mipmap.icon_four_level3_v12_logo
                            else -> R.mipmap.icon_four_level3_v8_logo
                        }
                    }
                    else -> {
                        // Nine-grid card for level 3, reached by any item type other than -1 and
                        // 1.
                        when(deviceVersionCode){
                            "V10" -> R.mipmap.icon_nine_level3_v10_logo
                            "V12" -> R.mipmap.icon_nine_level3_v12_logo
                            else -> R.mipmap.icon_nine_level3_v8_logo
                        }
                    }
                }
            }
            "VIP4" ->{
                // Same shape again for level 4.
                when(itemViewType){
                    -1 ->{
                        when(deviceVersionCode){
                            "V10" -> R.mipmap.icon_single_level4_v10_logo
                            "V12" -> R.mipmap.icon_single_level4_v12_logo
                            else -> R.mipmap.icon_single_level4_v8_logo
                        }
                    }
                    // Four-grid card for level 4, with the v8 logo as the fallback.
                    1 ->{
                        when(deviceVersionCode){
                            "V10" -> R.mipmap.icon_four_level4_v10_logo
                            "V12" -> R.mipmap.icon_four_level4_v12_logo
                            else -> R.mipmap.icon_four_level4_v8_logo
                        }
                    }
                    else -> {
                        // Nine-grid card for level 4, reached by any item type other than -1 and
                        // 1.
                        when(deviceVersionCode){
                            "V10" -> R.mipmap.icon_nine_level4_v10_logo
                            "V12" -> R.mipmap.icon_nine_level4_v12_logo
                            else -> R.mipmap.icon_nine_level4_v8_logo
                        }
                    }
                }
            }
            else->{
                // Any code other than VIP1 to VIP4, which covers the custom tier, ignores
                // deviceVersionCode and chooses only by card size.
                when(itemViewType){
                    -1 ->{
                       // Single card with the custom tier.
                       R.mipmap.icon_single_custom_logo
                    }
                    // Four-grid card with the custom tier.
                    1 ->{
                      R.mipmap.icon_four_custom_logo
                    }
                    else -> {
                       // Nine-grid card with the custom tier, reached by any item type other than
                       // -1 and 1.
                       R.mipmap.icon_nine_custom_logo
                    }
                }
            }
        }
        // The resource is applied at once on the calling thread, with no Glide request involved.
        logoView.setImageResource(resId)
    }else {
        // Glide is given the view's own context. The single-card custom logo is the placeholder
        // and error image for every item type, so four-grid and nine-grid cards show it too while
        // loading or after a failure.
        Glide.with(logoView.context)
            .load(logoUrl)
            .placeholder(R.mipmap.icon_single_custom_logo)
            .error(R.mipmap.icon_single_custom_logo)
            .into(logoView)
    }
}
