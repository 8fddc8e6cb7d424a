package com.bridezo.cloud_phone.common

import S2.g_2
import U2.b_2
import app.compat.CompatHelper
import app.compat2.ActivityLifecycleTracker
import app.compat2.ApplicationHolder
import app.compat2.UiCompat
import app.di.ApplicationComponent
import app.di.MultiCallbackAdapter
import app.di.PreLoadListenerImpl
import app.di.SdkLoadCallbackImpl
import app.message.MessageViewLogger
import network.ChannelConfig
import android.app.Application
import android.content.Context
import android.os.Build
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
import dagger.hilt.android.internal.modules.ApplicationContextModule
import throttle.ThrottledLogger

class ACApplication : Application(), b_2<Any> {

    /**
     * The component gets this Application through its context module.
     */
    val componentManager = g_2 {
        DaggerApplicationComponent.builder().applicationContextModule(
            ApplicationContextModule(
                this
            )
        ).build()
    }

    var injected = false

    fun inject() {
        // The component lookup runs once, but initSdks runs on every call.
        if (!injected) {
            injected = true
            // The cast only checks that the generated component is present
            componentManager.generatedComponent() as ApplicationComponent
        }

        initSdks()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set here so appContext is available before onCreate runs.
        appContext = base
    }

    fun initSdks() {
        // The framework onCreate is reached here, through onCreate, then inject, then initSdks.
        super.onCreate()

        var logHandler = UiCompat.logHandler
        var logger = UiCompat.logger

        // Setup runs only if any of the three UiCompat values is missing. Otherwise the existing
        // ones are kept.
        if (UiCompat.application == null || logHandler == null || logger == null) {
            UiCompat.application = this
            val tracker = ActivityLifecycleTracker.getInstance()
            registerActivityLifecycleCallbacks(tracker)

            logHandler = ApplicationHolder().apply {
                application = UiCompat.application
            }
            UiCompat.logHandler = logHandler

            // A logger that is already set is kept, not replaced.
            logger = logger ?: MessageViewLogger()
        }

        // The throttle is one sixth of the screen height in pixels. For example, 2400 px gives
        // 400.
        val throttle = resources.displayMetrics.heightPixels / 6
        logger = ThrottledLogger(logger, throttle)

        UiCompat.logger = logger
    }

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    override fun onCreate() {
        // Must run first, because it reaches the framework onCreate and logging setup.
        inject()
        application = this

        val context = CompatHelper.getApplication()

        // Runs whether or not the agreement was accepted.
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", ChannelConfig.channel)

        // The SDKs are only started once the user has accepted the agreement
        if (SPUtils.getInstance().getBoolean("SP_AGREE_AGREEMENT", false)) {
            // Stays true for the rest of the process.
            privacyAgreed = true
            val preLoadArgs = hashMapOf<String, Any>(
                "preLoadListener" to PreLoadListenerImpl(0)
            )
            BgsSdk.preLoad(CompatHelper.getApplication(), preLoadArgs)
            PlayMCISdkManagerV2.preLoad(CompatHelper.getApplication(), preLoadArgs)
            CloudPhoneSdk.load(
                CompatHelper.getApplication(), hashMapOf<String, Any>(
                    "loadCallback" to SdkLoadCallbackImpl(1)
                )
            )
            MultiSdk.preLoad(CompatHelper.getApplication(), hashMapOf<String, Any>("mode" to "CloudPhone"))
            BgsPreview.preLoad(CompatHelper.getApplication(), hashMapOf())

            CompatHelper.plantLogTree()

            SmartRefreshLayout.setDefaultRefreshHeaderCreator(MultiCallbackAdapter(0))
            SmartRefreshLayout.setDefaultRefreshFooterCreator(MultiCallbackAdapter(1))

            CrashReport.initCrashReport(
                CompatHelper.getApplication(),
                "YOUR_BUGLY_APP_ID",
                true
            )

            CompatHelper.initSdks()

            // The first supported ABI is the device's preferred one.
            val arg = hashMapOf<String, Any>("abi" to Build.SUPPORTED_ABIS[0])
            MobclickAgent.onEventObject(
                CompatHelper.getAppContext(), "device_abi_stat", arg
            )
            arg.toString()
        }
    }

    companion object {
        lateinit var appContext: Context
        lateinit var application: Application
        var isFirstLaunch: Boolean = false
        var privacyAgreed: Boolean = false
        var isMainProcess: Boolean = false
    }
}
