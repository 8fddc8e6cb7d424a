/*
 * Serves as the app's Application: it builds the Hilt application component lazily, publishes
 * itself and its base context through companion fields, and starts third-party SDKs at launch.
 * onCreate first calls inject(), which checks the component once and then runs initSdks(), where
 * the superclass onCreate and the toast setup happen; the companion's application field is set
 * only after that. SDK preloading, log setup, refresh-view defaults, crash reporting and an ABI
 * event run only when the stored agreement flag is true.
 */
package com.bridezo.cloud_phone.common

import app.HiltProvide
import app.di.ApplicationComponent
import app.di.PreLoadListenerImpl
import app.di.SdkLoadCallbackImpl
import network.ChannelConfig
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.SPUtils
import com.nortetec.commonplaysdk.BgsPreview
import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.MultiSdk
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.smart.sdk.CloudPhoneSdk
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.hjq.toast.Toaster
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import setup.RefreshViewCreator

class ACApplication : Application(), GeneratedComponentManager<Any> {

    /**
     * The builder lambda runs only when the component is first requested, and it passes this
     * Application into the application context module.
     */
    val componentManager = ApplicationComponentManager {
        DaggerApplicationComponent.builder().applicationContextModule(
            ApplicationContextModule(
                this
            )
        ).build()
    }

    var injected = false

    fun inject() {
        if (!injected) {
            injected = true
            // The cast only checks that the generated component is present
            componentManager.generatedComponent() as ApplicationComponent
        }

        initSdks()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // appContext is set here, before onCreate, so sContext and androidId can be read from this
        // point onward.
        appContext = base
    }

    fun initSdks() {
        // The superclass onCreate runs here, reached from onCreate through inject().
        super.onCreate()

        // The toast library keeps this Application for every later toast.
        Toaster.init(this)
    }

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    override fun onCreate() {
        inject()
        // This is set after inject(), so the application field is still uninitialized while
        // initSdks runs during the first onCreate.
        application = this

        val context = HiltProvide.getApp()

        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", ChannelConfig.channel)

        // The SDKs are only started once the user has accepted the agreement
        if (SPUtils.getInstance().getBoolean("SP_AGREE_AGREEMENT", false)) {
            privacyAgreed = true
            // The same argument map, holding one preload listener, is passed to both preload calls
            // below.
            val preLoadArgs = hashMapOf<String, Any>(
                "preLoadListener" to PreLoadListenerImpl(0)
            )
            BgsSdk.preLoad(HiltProvide.getApp(), preLoadArgs)
            PlayMCISdkManagerV2.preLoad(HiltProvide.getApp(), preLoadArgs)
            CloudPhoneSdk.load(
                HiltProvide.getApp(), hashMapOf<String, Any>(
                    "loadCallback" to SdkLoadCallbackImpl(1)
                )
            )
            MultiSdk.preLoad(HiltProvide.getApp(), hashMapOf<String, Any>("mode" to "CloudPhone"))
            BgsPreview.preLoad(HiltProvide.getApp(), hashMapOf())

            HiltProvide.plantLogTree()

            SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshViewCreator(0))
            SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshViewCreator(1))

            CrashReport.initCrashReport(
                HiltProvide.getApp(),
                "YOUR_BUGLY_APP_ID",
                true
            )

            HiltProvide.initSdks()

            // Build.SUPPORTED_ABIS lists ABIs in order of preference, so element 0 is the device's
            // preferred ABI, and the event reports it under the key abi.
            val arg = hashMapOf<String, Any>("abi" to Build.SUPPORTED_ABIS[0])
            MobclickAgent.onEventObject(
                HiltProvide.getAppContext(), "device_abi_stat", arg
            )
            arg.toString()
        }
    }

    companion object {
        /**
         * These are lateinit, so reading appContext before attachBaseContext, or application
         * before onCreate, throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
        lateinit var application: Application
        @JvmField
        var isFirstLaunch: Boolean = false
        @JvmField
        var privacyAgreed: Boolean = false
        @JvmField
        var isMainProcess: Boolean = false

        // Other names the code reads the application and its context under.
        val instance: Application get() = application
        val mApplication: Application get() = application
        val sContext: Context get() = appContext

        /** The device's Android id (the cloud phone SDKs' account id is "<user id>_<Android id>"). */
        val androidId: String get() = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
