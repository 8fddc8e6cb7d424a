/*
 * Exposes methods that JavaScript in a WebView can call, each acting on the Activity passed in.
 * Two methods start DeviceActivity with a fragment key and package extras and return true once it
 * is started. One opens a QQ group through a custom URI scheme and returns false with a toast when
 * nothing handles it, and one opens a share panel for a web link.
 */
package com.bridezo.cloud_phone.common.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.webkit.JavascriptInterface
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import app.toast.Strings

/**
 * Instantiate the interface and set the context
 */
class WebAppInterface(private var mAct: Activity) {
    @JavascriptInterface
    fun goBuyingPage(vipCode: String): Boolean {
        val intent = Intent(mAct, DeviceActivity::class.java)
        intent.putExtra("EXTRA_KEY_FRAGMENT", "BUY_DEVICE_MAIN")
        intent.putExtra("vipCode", vipCode)
        mAct.startActivity(intent)
        return true
    }
    @JavascriptInterface
    fun goRenewPage(renewIds: LongArray,vipCode: String, vipName:String,  channelCode: String): Boolean {
        val intent = Intent(mAct, DeviceActivity::class.java)
        intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
        intent.putExtra("vipCode", vipCode)
        intent.putExtra("vipName", vipName)
        // The description extra is always sent empty.
        intent.putExtra("vipDescription", "")
        intent.putExtra("channelCode", channelCode)
        intent.putExtra("deviceIds", renewIds)
        mAct.startActivity(intent)


        return true
    }
    @JavascriptInterface
    fun openQQGroup(key:String): Boolean {
        val intent = Intent().apply {

            // key is appended as-is to the end of the already percent-encoded URL.
            data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key" )
        }

        // startActivity throws when no installed app handles this scheme; the catch turns that
        // into a toast and a false return to JavaScript.
        return try {
            mAct.startActivity(intent)
            true
        } catch (e: Exception) {
            Strings.makeStyledToast(
                        Gravity.CENTER, 0, 100,
                        R.drawable.bg_toast, Color.WHITE
                    ).show("您的手机尚未安装QQ")
            false
        }


    }

    @JavascriptInterface
    fun shareGroup(shareUrl:String,title:String,description:String,iconUrl:String) {
        val web = UMWeb(shareUrl)
        web.setTitle(title)
        web.setThumb(UMImage(mAct, iconUrl))
        web.setDescription(description)
        // The share panel offers exactly four targets.
        ShareAction(mAct).withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
            .setCallback(ShareListenerAdapter(1)).open()

    }
}
