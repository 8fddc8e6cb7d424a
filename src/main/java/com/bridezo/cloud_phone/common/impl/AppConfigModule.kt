package com.bridezo.cloud_phone.common.impl

import network.BrandItemClickListener
import network.CursorTask
import network.ActionRunnable
import network.SearchToggleClickListener
import network.AppConfigOptions

import android.content.Context

import frame.BaseConfigModule

import options.ConfigBuilder

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 *    desc   :Global configuration
 */
class AppConfigModule : BaseConfigModule() {
    val DEFAULT_TIME_OUT: Long = 10

    override fun applyOptions(context: Context, builder: ConfigBuilder) {
        builder.baseUrl = "https://www.cloudphone.example/".toHttpUrl()
        builder.retrofitOptions = BrandItemClickListener()
        builder.okHttpClientOptions = CursorTask(this, context)
        builder.gsonOptions = SearchToggleClickListener()
        builder.roomDatabaseOptions = ActionRunnable()
        builder.configOptions = AppConfigOptions()
    }
}
