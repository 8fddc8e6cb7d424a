/*
 * Maps a membership level code, a device image version code and a list layout type to bundled icon
 * resources, and keeps fixed lists of feature tips for each level and version. The tip lists are
 * built once as private top-level values, and callers reach them only through the matching
 * getVip…Tip getter. initDeviceLogo sets the leading compound drawable of a TextView.
 * initCardVipLogo sets the image of a QMUIRadiusImageView. Both fall back to a bundled custom logo
 * when the level code is not one of VIP1 to VIP4, and both load a remote image with Glide when a
 * non-empty URL is passed.
 */
package com.bridezo.cloud_phone.device.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/**
 * Each VIPTip pairs a mipmap resource id with a label, and list order is entry order. The level-1
 * lists draw their icons from icon_tip_1 to icon_tip_7. Only the label text differs between the
 * version variants of a level.
 */
private val Vip1S8Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_2, "安卓8"),
    VIPTip(R.mipmap.icon_tip_3, "29G存储"),
    VIPTip(R.mipmap.icon_tip_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_6, "3G运存"),
    VIPTip(R.mipmap.icon_tip_7, "骁龙845")
)
private val Vip1S10Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_2, "安卓10"),
    VIPTip(R.mipmap.icon_tip_3, "44G存储"),
    VIPTip(R.mipmap.icon_tip_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_6, "4G运存"),
    VIPTip(R.mipmap.icon_tip_7, "rk3588")
)
/**
 * This is the only tip list for version 11, and it has six entries. icon_tip_7 is not included, so
 * a consumer must not assume every list has seven items.
 */
private val Vip1S11Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_2, "安卓11"),
    VIPTip(R.mipmap.icon_tip_3, "18G存储"),
    VIPTip(R.mipmap.icon_tip_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_6, "6G运存")
)
private val Vip1S12Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_2, "安卓12"),
    VIPTip(R.mipmap.icon_tip_3, "45G存储"),
    VIPTip(R.mipmap.icon_tip_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_6, "4G运存"),
    VIPTip(R.mipmap.icon_tip_7, "rk3588")
)
/**
 * The level-2 lists use their own icon set, icon_tip_level2_1 to icon_tip_level2_7, and all three
 * hold seven entries.
 */
private val Vip2S8Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_level2_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_level2_2, "安卓8"),
    VIPTip(R.mipmap.icon_tip_level2_3, "44G存储"),
    VIPTip(R.mipmap.icon_tip_level2_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_level2_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_level2_6, "4G运存"),
    VIPTip(R.mipmap.icon_tip_level2_7, "骁龙845")
)
private val Vip2S10Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_level2_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_level2_2, "安卓10"),
    VIPTip(R.mipmap.icon_tip_level2_3, "59G存储"),
    VIPTip(R.mipmap.icon_tip_level2_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_level2_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_level2_6, "5.3G运存"),
    VIPTip(R.mipmap.icon_tip_level2_7, "rk3588")
)
private val Vip2S12Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_level2_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_level2_2, "安卓12"),
    VIPTip(R.mipmap.icon_tip_level2_3, "64G存储"),
    VIPTip(R.mipmap.icon_tip_level2_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_level2_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_level2_6, "5.3G运存"),
    VIPTip(R.mipmap.icon_tip_level2_7, "rk3588")
)
/**
 * Levels 3 and 4 share the icon_tip_level3_4 set, so changing one of those resources changes both
 * levels.
 */
private val Vip3S8Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_level3_4_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_level3_4_2, "安卓8"),
    VIPTip(R.mipmap.icon_tip_level3_4_3, "88G存储"),
    VIPTip(R.mipmap.icon_tip_level3_4_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_level3_4_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_level3_4_6, "8G运存"),
    VIPTip(
        R.mipmap.icon_tip_level3_4_7,
        "骁龙845"
    )
)
private val Vip3S10Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_level3_4_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_level3_4_2, "安卓10"),
    VIPTip(R.mipmap.icon_tip_level3_4_3, "88G存储"),
    VIPTip(R.mipmap.icon_tip_level3_4_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_level3_4_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_level3_4_6, "8G运存"),
    VIPTip(R.mipmap.icon_tip_level3_4_7, "rk3588")
)
private val Vip3S12Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_level3_4_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_level3_4_2, "安卓12"),
    VIPTip(R.mipmap.icon_tip_level3_4_3, "88G存储"),
    VIPTip(R.mipmap.icon_tip_level3_4_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_level3_4_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_level3_4_6, "8G运存"),
    VIPTip(R.mipmap.icon_tip_level3_4_7, "rk3588")
)
/**
 * The level-4 lists hold eight entries. They are the only lists that use icon_tip_level3_4_8.
 */
private val Vip4S8Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_level3_4_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_level3_4_2, "安卓8"),
    VIPTip(R.mipmap.icon_tip_level3_4_3, "103G存储"),
    VIPTip(R.mipmap.icon_tip_level3_4_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_level3_4_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_level3_4_6, "8G运存"),
    VIPTip(R.mipmap.icon_tip_level3_4_7, "骁龙845"),
    VIPTip(R.mipmap.icon_tip_level3_4_8, "多开虚拟机")
)
private val Vip4S10Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_level3_4_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_level3_4_2, "安卓10"),
    VIPTip(R.mipmap.icon_tip_level3_4_3, "212G存储"),
    VIPTip(R.mipmap.icon_tip_level3_4_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_level3_4_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_level3_4_6, "15G运存"),
    VIPTip(R.mipmap.icon_tip_level3_4_7, "rk3588"),
    VIPTip(R.mipmap.icon_tip_level3_4_8, "多开虚拟机")
)
private val Vip4S12Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_level3_4_1, "云端运行"),
    VIPTip(R.mipmap.icon_tip_level3_4_2, "安卓12"),
    VIPTip(R.mipmap.icon_tip_level3_4_3, "212G存储"),
    VIPTip(R.mipmap.icon_tip_level3_4_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_level3_4_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_level3_4_6, "15G运存"),
    VIPTip(R.mipmap.icon_tip_level3_4_7, "rk3588"),
    VIPTip(R.mipmap.icon_tip_level3_4_8, "多开虚拟机")
)
/**
 * The custom lists use the icon_tip_cp set and put their labels in a different order from the
 * level lists. The label that comes first in the level lists sits last here, in the seventh slot.
 */
private val VipCustomS8Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_cp_1, "定制"),
    VIPTip(R.mipmap.icon_tip_cp_2, "安卓10"),
    VIPTip(R.mipmap.icon_tip_cp_3, "超大内存"),
    VIPTip(R.mipmap.icon_tip_cp_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_cp_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_cp_6, "强劲运存"),
    VIPTip(R.mipmap.icon_tip_cp_7, "云端运行")
)
private val VipCustomS10Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_cp_1, "定制"),
    VIPTip(R.mipmap.icon_tip_cp_2, "安卓10"),
    VIPTip(R.mipmap.icon_tip_cp_3, "超大内存"),
    VIPTip(R.mipmap.icon_tip_cp_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_cp_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_cp_6, "强劲运存"),
    VIPTip(R.mipmap.icon_tip_cp_7, "云端运行")
)
private val VipCustomS12Tip = arrayListOf(
    VIPTip(R.mipmap.icon_tip_cp_1, "定制"),
    VIPTip(R.mipmap.icon_tip_cp_2, "安卓12"),
    VIPTip(R.mipmap.icon_tip_cp_3, "超大内存"),
    VIPTip(R.mipmap.icon_tip_cp_4, "双端互通"),
    VIPTip(R.mipmap.icon_tip_cp_5, "手游畅玩"),
    VIPTip(R.mipmap.icon_tip_cp_6, "强劲运存"),
    VIPTip(R.mipmap.icon_tip_cp_7, "云端运行")
)

/**
 * Each getter returns the stored ArrayList itself, not a copy, so every call gets the same
 * instance. If a caller adds, removes or reorders entries, every later caller of the same getter
 * sees the change.
 */
fun getVip1S8Tip(): ArrayList<VIPTip> {
    return Vip1S8Tip
}

fun getVip1S10Tip(): ArrayList<VIPTip> {
    return Vip1S10Tip
}

/**
 * No getter exists for version 11 at any level other than 1. A caller choosing lists by level and
 * version has to handle that gap itself.
 */
fun getVip1S11Tip(): ArrayList<VIPTip> {
    return Vip1S11Tip
}

fun getVip1S12Tip(): ArrayList<VIPTip> {
    return Vip1S12Tip
}

fun getVip2S8Tip(): ArrayList<VIPTip> {
    return Vip2S8Tip
}

fun getVip2S10Tip(): ArrayList<VIPTip> {
    return Vip2S10Tip
}

fun getVip2S12Tip(): ArrayList<VIPTip> {
    return Vip2S12Tip
}

fun getVip3S8Tip(): ArrayList<VIPTip> {
    return Vip3S8Tip
}

fun getVip3S10Tip(): ArrayList<VIPTip> {
    return Vip3S10Tip
}

fun getVip3S12Tip(): ArrayList<VIPTip> {
    return Vip3S12Tip
}

fun getVip4S8Tip(): ArrayList<VIPTip> {
    return Vip4S8Tip
}

fun getVip4S10Tip(): ArrayList<VIPTip> {
    return Vip4S10Tip
}

fun getVip4S12Tip(): ArrayList<VIPTip> {
    return Vip4S12Tip
}

fun getVipCustomS8Tip(): ArrayList<VIPTip> {
    return VipCustomS8Tip
}

fun getVipCustomS10Tip(): ArrayList<VIPTip> {
    return VipCustomS10Tip
}

fun getVipCustomS12Tip(): ArrayList<VIPTip> {
    return VipCustomS12Tip
}

/**
 * Chooses the leading (left) compound drawable of tvDevice from vipCode first and
 * deviceVersionCode second. The top, right and bottom slots are always cleared to null. A bundled
 * image appears at once, while a remote one appears only after Glide delivers it.
 */
fun initDeviceLogo(
    tvDevice: TextView?,
    mContext: Context,
    vipCode: String?,
    deviceVersionCode: String?,
    iconUrl: String? = ""
) {
    // A null view makes the call a no-op, so no Glide request is started and no drawable is
    // resolved.
    if (tvDevice == null) return
    // The string match is exact and case-sensitive. A null vipCode or any value other than the
    // four level codes, such as "vip1", goes to the last branch and gets the custom logo or
    // iconUrl.
    when (vipCode) {
        "VIP1" -> {
            // Level 1 is the only level with a V11 case. For example, vipCode "VIP1" with "V11"
            // picks icon_vip_level1_v11_logo.
            when (deviceVersionCode) {
                "V10" -> {
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level1_v10_logo),
                        null,
                        null,
                        null
                    )
                }
                "V11" -> {
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level1_v11_logo),
                        null,
                        null,
                        null
                    )
                }
                "V12" -> {
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level1_v12_logo),
                        null,
                        null,
                        null
                    )
                }

                else -> {
                    // This branch takes a null version code and any code not listed above, such as
                    // "V8", so they share the level-1 logo that has no version tag.
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level1_logo),
                        null,
                        null,
                        null
                    )
                }
            }
        }
        "VIP2" -> {
            // V11 is not matched here. vipCode "VIP2" with "V11" therefore falls to else and shows
            // icon_vip_level2_logo, not a version-11 image.
            when (deviceVersionCode) {
                "V12" -> {
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level2_v12_logo),
                        null,
                        null,
                        null
                    )
                }
                "V10" -> {
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level2_v10_logo),
                        null,
                        null,
                        null
                    )
                }

                else -> {
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level2_logo),
                        null,
                        null,
                        null
                    )
                }
            }
        }
        "VIP3" -> {
            // Levels 3 and 4 follow the same pattern as level 2: V12 and V10 get their own logo,
            // and every other version code, null included, gets the level logo that has no version
            // tag.
            when (deviceVersionCode) {
                "V12" -> {
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level3_v12_logo),
                        null,
                        null,
                        null
                    )
                }
                "V10" -> {
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level3_v10_logo),
                        null,
                        null,
                        null
                    )
                }

                else -> {
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level3_logo),
                        null,
                        null,
                        null
                    )
                }
            }
        }
        "VIP4" -> {
            when (deviceVersionCode) {
                "V12" -> {
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level4_v12_logo),
                        null,
                        null,
                        null
                    )
                }
                "V10" -> {
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level4_v10_logo),
                        null,
                        null,
                        null
                    )
                }

                else -> {
                    // The iconUrl argument is never read for levels 1 to 4, even when a URL is
                    // passed.
                    tvDevice.setCompoundDrawables(
                        Utils.getDrawable(mContext, R.mipmap.icon_vip_level4_logo),
                        null,
                        null,
                        null
                    )
                }
            }
        }
        else -> {
            // With the default "" or a null iconUrl, the bundled custom logo is set at once and no
            // network request is made.
            if (iconUrl.isNullOrEmpty()) {
                tvDevice.setCompoundDrawables(
                    Utils.getDrawable(mContext, R.mipmap.icon_vip_level_custom_logo),
                    null,
                    null,
                    null
                )
            } else {
                // The image arrives asynchronously, and the text view's drawables are replaced
                // only inside onResourceReady or, with the bundled custom logo, onLoadFailed.
                // Until then tvDevice keeps whatever drawables it already had.
                Glide.with(mContext)
                    .asDrawable()
                    .load(iconUrl)
                    .placeholder(com.bridezo.cloud_phone.R.mipmap.icon_vip_level_custom_logo)
                    .error(com.bridezo.cloud_phone.R.mipmap.icon_vip_level_custom_logo)
                    .into(object : SimpleTarget<Drawable?>() {
                        // Runs on the main thread after a successful load, so touching tvDevice
                        // here is allowed. The drawable is applied as delivered, and only its
                        // bounds are set before use.
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            // setBounds works in pixels, not density-independent units. A bounds
                            // of 40 by 40 is therefore a different physical size on screens of
                            // different density.
                            resource.setBounds(0, 0, 40, 40)// 必须设置，设备名后面的图片才能显示
                            tvDevice.setCompoundDrawables(
                                resource,
                                null,
                                null,
                                null
                            )
                        }

                        // errorDrawable, which Glide resolves from the error() resource, is
                        // ignored. The bundled custom logo is fetched again through
                        // Utils.getDrawable, so this path gets the same drawable as the empty-URL
                        // branch.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            tvDevice.setCompoundDrawables(
                                Utils.getDrawable(mContext, R.mipmap.icon_vip_level_custom_logo),
                                null,
                                null,
                                null
                            )
                        }
                    })
            }
        }
    }
}

/**
 * @param itemViewType item_card 类型
 * @param vipCode vip等级
 * @param deviceVersionCode 手机镜像版本
 * @param logoUrl 定制套餐Logo地址
 */
fun initCardVipLogo(
    itemViewType: Int,
    vipCode: String,
    deviceVersionCode: String?,
    logoView: QMUIRadiusImageView,
    logoUrl: String? = ""
) {
    // A non-empty logoUrl takes priority over everything else. Even vipCode "VIP1" with a URL
    // skips the resource table and goes to the Glide branch, so vipCode, deviceVersionCode and
    // itemViewType only matter when logoUrl is null or "".
    if (logoUrl.isNullOrEmpty()) {
        when (vipCode) {
            "VIP1" -> {
                // itemViewType -1 selects the icon_single resources, 1 selects the icon_four
                // resources, and every other value, including 0, selects the icon_nine resources.
                // The same three-way split repeats for every level.
                when (itemViewType) {
                    -1 -> {
                        when (deviceVersionCode) {
                            "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_single_level1_v10_logo)
                            }
                            "V11" -> {
                                // Version 11 uses icon_card_level1_v11_logo for all three item
                                // types. It is the only case where the layout type does not change
                                // the chosen image.
                                logoView.setImageResource(R.mipmap.icon_card_level1_v11_logo)
                            }
                            "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_single_level1_v12_logo)
                            }
                            else -> {
                                // A null version code and any code other than V10, V11 or V12 land
                                // here and get the v8 resource. For example, "V9" shows
                                // icon_single_level1_v8_logo.
                                logoView.setImageResource(R.mipmap.icon_single_level1_v8_logo)
                            }
                        }
                    }
                    1 -> {
                        // This is the same version split as above, with icon_four resources
                        // instead of icon_single ones.
                        when (deviceVersionCode) {
                            "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_four_level1_v10_logo)
                            }
                            "V11" -> {
                                logoView.setImageResource(R.mipmap.icon_card_level1_v11_logo)
                            }
                            "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_four_level1_v12_logo)
                            }
                            else -> {
                                logoView.setImageResource(R.mipmap.icon_four_level1_v8_logo)
                            }
                        }
                    }
                    else -> {
                        // Any itemViewType other than -1 and 1 reaches this branch, so a new
                        // layout type added elsewhere shows the icon_nine images until a case is
                        // added here.
                        when (deviceVersionCode) {
                            "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level1_v10_logo)
                            }
                            "V11" -> {
                                logoView.setImageResource(R.mipmap.icon_card_level1_v11_logo)
                            }
                            "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level1_v12_logo)
                            }
                            else -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level1_v8_logo)
                            }
                        }
                    }
                }
            }
            "VIP2" -> {
                when (itemViewType) {
                    -1 -> {
                        // A when with no subject that compares deviceVersionCode in each condition
                        // behaves the same as when(deviceVersionCode) with constant cases. Null
                        // matches neither condition and falls to else.
                        when {
                            deviceVersionCode == "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_single_level2_v12_logo)
                            }
                            deviceVersionCode == "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_single_level2_v10_logo)
                            }
                            else -> {
                                // Level 2 has no V11 case, so "V11" and null both show
                                // icon_single_level2_v8_logo.
                                logoView.setImageResource(R.mipmap.icon_single_level2_v8_logo)
                            }
                        }
                    }
                    1 -> {
                        when {
                            deviceVersionCode == "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_four_level2_v12_logo)
                            }
                            deviceVersionCode == "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_four_level2_v10_logo)
                            }
                            else -> {
                                logoView.setImageResource(R.mipmap.icon_four_level2_v8_logo)
                            }
                        }
                    }
                    else -> {
                        // This is the same V12 / V10 / other split as the other level-2 branches,
                        // with icon_nine resources.
                        when {
                            deviceVersionCode == "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level2_v12_logo)
                            }
                            deviceVersionCode == "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level2_v10_logo)
                            }
                            else -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level2_v8_logo)
                            }
                        }
                    }
                }
            }
            "VIP3" -> {
                // Level 3 repeats the level-2 structure with level3 resources. Conditions run top
                // to bottom, and the first match wins.
                when (itemViewType) {
                    -1 -> {
                        when {
                            deviceVersionCode == "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_single_level3_v12_logo)
                            }
                            deviceVersionCode == "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_single_level3_v10_logo)
                            }
                            else -> {
                                logoView.setImageResource(R.mipmap.icon_single_level3_v8_logo)
                            }
                        }
                    }
                    1 -> {
                        when {
                            deviceVersionCode == "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_four_level3_v12_logo)
                            }
                            deviceVersionCode == "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_four_level3_v10_logo)
                            }
                            else -> {
                                logoView.setImageResource(R.mipmap.icon_four_level3_v8_logo)
                            }
                        }
                    }
                    else -> {
                        // Non-matching version codes, null included, fall through to the icon_nine
                        // v8 image for level 3.
                        when {
                            deviceVersionCode == "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level3_v12_logo)
                            }
                            deviceVersionCode == "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level3_v10_logo)
                            }
                            else -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level3_v8_logo)
                            }
                        }
                    }
                }
            }
            "VIP4" -> {
                // Level 4 also has only V12, V10 and a fallback for each item type. Passing "V11"
                // shows the v8 image.
                when (itemViewType) {
                    -1 -> {
                        when {
                            deviceVersionCode == "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_single_level4_v12_logo)
                            }
                            deviceVersionCode == "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_single_level4_v10_logo)
                            }
                            else -> {
                                logoView.setImageResource(R.mipmap.icon_single_level4_v8_logo)
                            }
                        }
                    }

                    1 -> {
                        when {
                            deviceVersionCode == "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_four_level4_v12_logo)
                            }
                            deviceVersionCode == "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_four_level4_v10_logo)
                            }
                            else -> {
                                logoView.setImageResource(R.mipmap.icon_four_level4_v8_logo)
                            }
                        }
                    }

                    else -> {
                        // This branch is reached for level 4 when itemViewType is neither -1 nor
                        // 1.
                        when {
                            deviceVersionCode == "V12" -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level4_v12_logo)
                            }
                            deviceVersionCode == "V10" -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level4_v10_logo)
                            }
                            else -> {
                                logoView.setImageResource(R.mipmap.icon_nine_level4_v8_logo)
                            }
                        }
                    }
                }
            }
            else -> {
                // For an unknown or custom level code, deviceVersionCode is not read, and only
                // itemViewType picks the bundled custom image.
                when (itemViewType) {
                    -1 -> {
                        logoView.setImageResource(R.mipmap.icon_single_custom_logo)
                    }
                    1 -> {
                        logoView.setImageResource(R.mipmap.icon_four_custom_logo)
                    }
                    else -> {
                        // Every itemViewType other than -1 and 1 gets icon_nine_custom_logo, the
                        // same split used by the levels.
                        logoView.setImageResource(R.mipmap.icon_nine_custom_logo)
                    }
                }
            }
        }
    } else {
        // Glide is bound to the view's own context and loads into the view directly. A new request
        // on logoView replaces any earlier request still running on that view. The placeholder and
        // error image are always icon_single_custom_logo, whatever itemViewType is, so four-column
        // and nine-column items show the single-layout image while loading or on failure.
        Glide.with(logoView.context)
            .load(logoUrl)
            .placeholder(com.bridezo.cloud_phone.R.mipmap.icon_single_custom_logo)
            .error(
                com.bridezo.cloud_phone.R.mipmap.icon_single_custom_logo
            ).into(logoView)
    }
}
