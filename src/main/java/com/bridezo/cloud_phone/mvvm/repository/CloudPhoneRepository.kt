/*
 * Wraps CloudPhoneService for the screenshot and new-phone calls. The constructor passes
 * dataSource to BaseRepository, and cloudPhoneService is built lazily from it. Each suspend call
 * is forwarded as-is, so any exception from the Retrofit call reaches the caller unchanged.
 */
package com.bridezo.cloud_phone.mvvm.repository

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.PhoneIdBody
import com.bridezo.cloud_phone.device.data.ScreenshotBody
import com.bridezo.cloud_phone.device.data.ScreenshotRes
import com.bridezo.cloud_phone.mvvm.service.CloudPhoneService
import com.king.frame.mvvmframe.data.datasource.DataSource
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource

/**
 * BaseRepository keeps its dataSource private, so this class declares its own copy for the lazy
 * delegate below to read after construction.
 */
class CloudPhoneRepository(private val dataSource: DataSource) : BaseRepository(dataSource) {

    /**
     * Lazy like commonService, and built from the same dataSource; the DefaultDataSource cast fails on first
     * read otherwise.
     */
    val cloudPhoneService: CloudPhoneService by lazy { (dataSource as DefaultDataSource).getRetrofitService(CloudPhoneService::class.java) }

    /**
     * 云手机截图
     */
    suspend fun requestScreenshot(body: ScreenshotBody): BaseResponse<ArrayList<ScreenshotRes>> {
        return cloudPhoneService.requestScreenshot(body)
    }

    /**
     * 一键新机
     */
    suspend fun requestNewPhone(body: PhoneIdBody): BaseResponse<Any> {
        return cloudPhoneService.requestNewPhone(body)
    }
}
