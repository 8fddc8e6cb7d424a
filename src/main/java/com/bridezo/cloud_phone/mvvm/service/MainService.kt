/*
 * Declares the four Retrofit endpoints that MainRepository reaches through mainService: channels,
 * article list, reminder and upload signature.
 */
package com.bridezo.cloud_phone.mvvm.service

import com.bridezo.cloud_phone.common.AliYunSign
import com.bridezo.cloud_phone.common.ReminderData
import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.founding.FoundingBody
import com.bridezo.cloud_phone.founding.FoundingData

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MainService {


    @GET("api/common/getSysConfigChannels")
    suspend fun requestChannels(): BaseResponse<ArrayList<String>>

    /**
     * The article list is wrapped twice, with BaseResponse around BasePagingData. Callers
     * therefore unwrap the envelope first and then the page data.
     */
    @POST("api/app/article/list")
    suspend fun requestFoundingData(@Body body: FoundingBody): BaseResponse<BasePagingData<FoundingData>>


    @GET("api/app/activity/reminder")
    suspend fun requestReminder(): BaseResponse<ReminderData>

    @GET("api/app/upload/getSign")
    suspend fun requestAliYunSign(): BaseResponse<AliYunSign>

}
