/*
 * Routes a banner or activity tap to its destination. handlerActivityClick opens an in-app web
 * page when h5Url is non-empty and adds the stored user id and appSource=2 to it. Otherwise it
 * picks a native screen by type and passes the screen key under EXTRA_KEY_FRAGMENT, or it starts a
 * QQ group join through joinQQGroup. Some types write 0L to a shared-preferences key before
 * opening, and several refuse with a toast when lowVersion is true.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.blankj.utilcode.util.SPUtils

fun handlerActivityClick(
    h5Url: String?,
    type: Int,
    vipCode: String?,
    mContext: Context,
    lowVersion: Boolean = false
) {
    // A null or empty url selects native routing by type; a non-empty url ignores type except for
    // 2026.
    if (h5Url.isNullOrEmpty()) {
        when (type) {
            1 -> {
                //代理中心
                val intent = Intent(mContext, MineActivity::class.java)
                    .putExtra("EXTRA_KEY_FRAGMENT", "PROXY_CENTER")
                mContext.startActivity(intent)
            }

            3 -> {
                //邀请有礼
                val intent = Intent(mContext, MineActivity::class.java)
                    .putExtra("EXTRA_KEY_FRAGMENT", "INVITE_FRIEND")
                mContext.startActivity(intent)
            }

            4 -> {
                //购买设备主页
                val intent = Intent(mContext, DeviceActivity::class.java)
                    .putExtra("EXTRA_KEY_FRAGMENT", "BUY_DEVICE_MAIN")
                // A null or empty vipCode falls back to VIP1.
                if (vipCode != null && vipCode.isNotEmpty()) {
                    intent.putExtra("vipCode", vipCode)
                } else {
                    intent.putExtra("vipCode", "VIP1")
                }
                mContext.startActivity(intent)
            }

            // Types 5, 10 and 11 to 14 honour lowVersion, and the other native types ignore it.
            5 -> {
                if (lowVersion) {
                    ToastUtils.showToast("当前App版本过低，请升级版本后再试！")
                } else {
                    SPUtils.getInstance().put("SP_SHOW_GB_ENTRANCE", 0L)
                    val intent = Intent(mContext, MineActivity::class.java)
                        .putExtra("EXTRA_KEY_FRAGMENT", "GROUP_BUYING")
                    mContext.startActivity(intent)
                }
            }

            6 -> {
                //免费玩
                val intent = Intent(mContext, DeviceActivity::class.java)
                    .putExtra("EXTRA_KEY_FRAGMENT", "FREE_PLAY")
                mContext.startActivity(intent)
            }

            7 -> {
                //跳转qq群
                joinQQGroup(mContext = mContext)
            }

            // Needs a non-null vipCode, because the !! throws a NullPointerException otherwise.
            9 -> {
                //已有VIP码，加入QQ群
                joinQQGroup(mContext, vipCode!!)
            }

            10 -> {
                if (lowVersion) {
                    ToastUtils.showToast("当前App版本过低，请升级版本后再试！")
                } else {
                    SPUtils.getInstance().put("SP_SHOW_MULTI_GB_ENTRANCE", 0L)
                    val intent = Intent(mContext, MineActivity::class.java)
                        .putExtra("EXTRA_KEY_FRAGMENT", "MULTI_GROUP_BUYING")
                    mContext.startActivity(intent)
                }
            }

            // The concrete type is forwarded as periodsType, so one screen serves all four codes.
            11,12,13,14 -> {
                if (lowVersion) {
                    ToastUtils.showToast("当前App版本过低，请升级版本后再试！")
                } else {
                    SPUtils.getInstance().put("SP_SHOW_DOUBLE_ELEVEN_ENTRANCE", 0L)
                    val intent = Intent(mContext, MineActivity::class.java)
                        .putExtra("EXTRA_KEY_FRAGMENT", "DOUBLE_ELEVEN")
                        .putExtra("periodsType",type)
                    mContext.startActivity(intent)
                }
            }

            else -> {
                // Unlisted codes, such as 2 or 8, get the same upgrade toast as an outdated app.
                ToastUtils.showToast("当前App版本过低，请升级版本后再试！")
            }
        }
    } else {
        // On the web path only type 2026 touches preferences.
        if (type == 2026) {
            SPUtils.getInstance().put("SP_SHOW_2026_SPRING_FESTIVAL", 0L)
        }
        val intent = Intent(mContext, WebViewActivity::class.java)
        intent.putExtra("title", "")
        // The query is appended as is: with user id 42, a url P becomes P?userId=42&appSource=2.
        intent.putExtra(
            "url",
            (h5Url + "?userId="
                    + SPUtils.getInstance().getInt("SP_USER_ID") + "&appSource=2")
        )
        mContext.startActivity(intent)
    }
}

/****************
 *
 * 发起手Q客户端申请加群流程。
 *
 * @param key 由官网生成的key
 * @return 返回true表示呼起手Q成功，返回false表示呼起失败
 */
private fun joinQQGroup(key: String = "1HSqtfJflr_eqRXMIefHixSkleP90E9_", mContext: Context): Boolean {
    // Only data is set on the intent, so whichever app handles the mqqopensdkapi scheme receives
    // it.
    val intent = Intent()
    // The key is appended after the URL-encoded url parameter.
    intent.data =
        Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key)
    // startActivity throws when nothing can handle the Uri; that case shows a QQ-not-installed
    // toast and returns false.
    return try {
        mContext.startActivity(intent)
        true
    } catch (e: Exception) {
        // 未安装手Q或安装的版本不支持
        ToastUtils.showToast("您的手机尚未安装QQ")
        false
    }
}
