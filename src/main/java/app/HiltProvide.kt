package app

import android.app.Application
import android.content.Context
import com.bridezo.cloud_phone.common.ACApplication
import com.geetest.onelogin.OneLoginHelper
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import network.ChannelConfig
import timber.log.Timber

/**
 * The application and the SDK set-up that runs once the privacy agreement is accepted (from
 * ACApplication at start, or from MainActivity right after the first agreement).
 */
object HiltProvide {

    /** 初始化 Timber */
    fun plantLogTree() {
        // Each call plants one more DebugTree.
        Timber.plant(Timber.DebugTree())
    }

    fun getApp(): Application = ACApplication.mApplication

    fun getAppContext(): Context = ACApplication.sContext

    /**
     * 初始化第三方SDK
     */
    fun initSdks() {
        val context = getAppContext()
        val channel = ChannelConfig.channel
        UMConfigure.init(
            context, "YOUR_UMENG_APP_KEY", channel,
            UMConfigure.DEVICE_TYPE_PHONE, ""
        )

        OneLoginHelper.with()
            .setLogEnable(false)
            .init(getApp(), "YOUR_ONELOGIN_APP_ID")
            .setRequestTimeout(8000, 8000)
            .register("YOUR_ONELOGIN_APP_ID")

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setFileProvider("com.bridezo.cloud_phone.fileprovider")
    }
}
