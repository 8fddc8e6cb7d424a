package com.bridezo.cloud_phone.common.impl

import android.content.Context

import com.king.frame.mvvmframe.config.FrameConfigModule
import com.king.frame.mvvmframe.di.module.ConfigModule

import okhttp3.HttpUrl.Companion.toHttpUrl
import java.util.concurrent.TimeUnit

/**
 *    desc   :Global configuration
 */
class AppConfigModule : FrameConfigModule() {
    val DEFAULT_TIME_OUT: Long = 10

    override fun applyOptions(context: Context, builder: ConfigModule.Builder) {
        // The system property cloudphone.baseUrl points the app at another server (a local one in
        // runs and tests).
        builder.baseUrl = System.getProperty("cloudphone.baseUrl", "https://www.cloudphone.example/").toHttpUrl()
        builder.okHttpClientOptions = ConfigModule.OkHttpClientOptions {
            it.addInterceptor(ResponseInterceptor(context))
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
        }
    }
}
