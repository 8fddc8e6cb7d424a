/*
 * Retrofit interface for shared app endpoints: version check, upload signing, system config
 * lookup, channel list and activity reminder. Each call returns an RxJava Observable of a
 * BaseResponse wrapper, so the request is made only when subscribed.
 */
package com.bridezo.cloud_phone.common.mvp

import com.bridezo.cloud_phone.common.base.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.bridezo.cloud_phone.common.AliYunSign
import com.bridezo.cloud_phone.common.ReminderData
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.UpdateVersionBody

interface CommonService {

    @POST("api/app/version/check")
    fun requestCheckUpdateVersion(@Body body: UpdateVersionBody): Observable<BaseResponse<UpdateVersion>>

    @GET("api/app/upload/getSign")
    fun requestAliYunSign(): Observable<BaseResponse<AliYunSign>>

    /**
     * The configKey is sent as a query parameter, and the config value comes back as a plain
     * String.
     */
    @GET("api/common/getSysConfigByConfigKey")
    fun requestSysConfigValue(@Query("configKey") configKey: String): Observable<BaseResponse<String>>

    @GET("api/common/getSysConfigChannels")
    fun requestChannels(): Observable<BaseResponse<ArrayList<String>>>

    @GET("api/app/activity/reminder")
    fun requestReminder(): Observable<BaseResponse<ReminderData>>
}
