/*
 * Forwards requests to two Retrofit services: commonService, inherited from BaseRepository, and
 * mainService, declared here. Each service is created on its first use. The first call that
 * touches either one therefore performs its DefaultDataSource cast, and that cast throws if the
 * data source is of another type.
 */
package com.bridezo.cloud_phone.mvvm.repository

import com.bridezo.cloud_phone.common.UpdateVersionBody
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.founding.FoundingBody
import com.bridezo.cloud_phone.mvvm.service.MainService
import com.king.frame.mvvmframe.data.datasource.DataSource
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource

class MainRepository(private val dataSource: DataSource) : BaseRepository(dataSource) {

    /**
     * Created on first access only; a dataSource that is not a DefaultDataSource throws ClassCastException here.
     */
    val mainService: MainService by lazy { (dataSource as DefaultDataSource).getRetrofitService(MainService::class.java) }

    /**
     * These expression bodies take their return types from the service signatures, so changing a
     * signature in CommonService or MainService also changes the type seen by callers here.
     */
    suspend fun requestSysConfigValue(configKey: String) = commonService.requestSysConfigValue(configKey)

    suspend fun requestAliYunSign() = mainService.requestAliYunSign()

    suspend fun requestGetUserInfo() = commonService.requestGetUserInfo()

    suspend fun requestCheckUpdateVersion(body: UpdateVersionBody) = commonService.requestCheckUpdateVersion(body)

    suspend fun requestReminder() = mainService.requestReminder()

    /**
     * The redemption code goes out as a query parameter, not as a request body.
     */
    suspend fun requestApplyRedemptionCode(redemptionCode: String) = commonService.requestApplyRedemptionCode(redemptionCode)

    suspend fun requestChannels() = mainService.requestChannels()

    suspend fun requestBuryingPoint(body: BuryingPointBody) = commonService.requestBuryingPoint(body)

    suspend fun requestFoundingData(body: FoundingBody) = mainService.requestFoundingData(body)
}
