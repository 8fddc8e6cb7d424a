/*
 * Opens share panels for web links through the Umeng social SDK, and opens a QQ group join link.
 * Each share function builds a UMWeb with a title, thumbnail and description, limits the panel to
 * the same four SHARE_MEDIA targets, then calls open(). Only shareSignIn reports how the share
 * ended, through its CommonCallBack. joinQQGroup starts an intent and returns whether an activity
 * was started.
 */
package com.bridezo.cloud_phone.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * shareUrl is used exactly as given and logged before the panel opens; the thumbnail is a bundled
 * mipmap.
 */
fun shareUseTutorial(mAct: Activity, shareUrl: String) {
    Utils.showLog("shareUrl:$shareUrl")
    val web = UMWeb(shareUrl)
    web.title = "“星帆助手”新手教程"
    web.setThumb(UMImage(mAct, R.mipmap.img_use_tutorial))
    web.description = "星帆助手使用教程，这份自我介绍请收好！"
    // Every listener method here is empty, so the caller gets no signal about how the share ended.
    ShareAction(mAct).withMedia(web)
        .setDisplayList(
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        ).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onResult(platform: SHARE_MEDIA?) {

            }

            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
            }

            override fun onCancel(platform: SHARE_MEDIA?) {
            }
        }).open()
}

/**
 * creatorId is inserted as the inviterid query parameter of a fixed link; the call itself returns
 * nothing.
 */
fun shareGroupBuy(mAct: Activity, creatorId: Long) {
    val url = "https://www.cloudphone.example/Groupbooking?inviterid=$creatorId"
    Utils.showLog("shareUrl:$url")
    val web = UMWeb(url)
    web.title = "燃购双十二，折上再送礼"
    web.setThumb(UMImage(mAct, R.mipmap.icon_group_buy_share))
    web.description =
        "组团出击，价格更低，季卡7折起，三人团最高再送20天！立即加入拼团获取福利"
    ShareAction(mAct).withMedia(web)
        .setDisplayList(
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        ).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onResult(platform: SHARE_MEDIA?) {

            }

            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
            }

            override fun onCancel(platform: SHARE_MEDIA?) {
            }
        }).open()
}

/**
 * Same panel as shareGroupBuy, but the link carries two query parameters, inviterId first and
 * groupId second; swapping the two Long arguments produces a different link.
 */
fun shareNewGroupBuy(mAct: Activity, inviterId: Long, groupId: Long) {
    val url = "https://www.cloudphone.example/join2Group?inviterUserId=$inviterId&groupId=$groupId"
    Utils.showLog("shareUrl:$url")
    val web = UMWeb(url)
    web.title = "领取好友推荐的拼团折扣"
    web.setThumb(UMImage(mAct, R.mipmap.icon_gb_share))
    web.description =
        "组队购买超低价，开学焕新季拼团折扣拉满，手游免流挂机，一键智能多开。"
    ShareAction(mAct).withMedia(web)
        .setDisplayList(
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        ).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onResult(platform: SHARE_MEDIA?) {

            }

            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
            }

            override fun onCancel(platform: SHARE_MEDIA?) {
            }
        }).open()
}

/**
 * Overload where the caller supplies every shown value, including the link.
 */
fun shareNewGroupBuy(
    mAct: Activity,
    shareUrl: String,
    title: String,
    description: String,
    iconUrl: String
) {
    Utils.showLog("shareUrl:$shareUrl")
    val web = UMWeb(shareUrl)
    web.title = title
    // The thumbnail is built from the iconUrl string, not from a bundled resource as in the other
    // share functions.
    web.setThumb(UMImage(mAct, iconUrl))
    web.description = description
    ShareAction(mAct).withMedia(web)
        .setDisplayList(
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        ).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onResult(platform: SHARE_MEDIA?) {

            }

            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
            }

            override fun onCancel(platform: SHARE_MEDIA?) {
            }
        }).open()
}

/**
 * Takes no ids: the link and text are fixed, so every share from here is identical.
 */
fun shareMultiGroupBuy(mAct: Activity) {
    val url = "https://www.cloudphone.example/thousandGroupBuying?isInvite=1"
    Utils.showLog("shareUrl:$url")
    val web = UMWeb(url)
    web.title = "好友推荐超值团购"
    web.setThumb(UMImage(mAct, R.mipmap.icon_gb_share))
    web.description =
        "团购价更低，卖的越多越便宜，快来加入团购加速降价，手游免流挂机，助力搬砖打金，一键智能多开。"
    ShareAction(mAct).withMedia(web)
        .setDisplayList(
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        ).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onResult(platform: SHARE_MEDIA?) {

            }

            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
            }

            override fun onCancel(platform: SHARE_MEDIA?) {
            }
        }).open()
}

/**
 * The only share function that reports its outcome; onStart reports nothing.
 */
fun shareSignIn(mAct: Activity, callback: CommonCallBack) {
    val url = "https://www.cloudphone.example/pageBrand"
    Utils.showLog("shareUrl:$url")
    val web = UMWeb(url)
    web.title = "手游挂机神器 "
    web.setThumb(UMImage(mAct, R.mipmap.icon_share_img))
    web.description = "手游24小时云端挂机，一机多开，免root，点我领取免费体验。"
    ShareAction(mAct).withMedia(web)
        .setDisplayList(
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        ).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onResult(platform: SHARE_MEDIA?) {
                // Outcome codes are 0 for result, 1 for error and 2 for cancel; the throwable from
                // onError is not passed on.
                callback.callback(0)
            }

            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                callback.callback(1)
            }

            override fun onCancel(platform: SHARE_MEDIA?) {
                callback.callback(2)
            }
        }).open()
}

/**
 * 加入QQ群
 */
fun joinQQGroup(mContext: Context, key: String): Boolean {
    // The key is appended unchanged to the end of the link. The intent names no target, so any app
    // registered for that scheme handles it.
    val intent = Intent()
    intent.data =
        Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
    // Any exception from startActivity, such as no app handling the scheme, shows a toast and
    // returns false. True only means an activity was started.
    return try {
        mContext.startActivity(intent)
        true
    } catch (e: Exception) {
        // 未安装手Q或安装的版本不支持
        ToastUtils.showToast("您的手机尚未安装QQ")
        false
    }
}
