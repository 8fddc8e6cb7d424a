/*
 * Declares Retrofit endpoints whose calls return RxJava Observables, each wrapping its payload in
 * BaseResponse.
 */
package com.bridezo.cloud_phone.founding.mvp

import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.founding.FoundingData
import com.bridezo.cloud_phone.founding.UtilityData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.FoundingBody

interface FoundingService {
    @GET("api/app/activity/banner")
    fun requestBanner(): Observable<BaseResponse<ArrayList<BannerData>>>  //banner轮播图

    /**
     * Sends FoundingBody as the request body and returns one page of records inside
     * BasePagingData.
     */
    @POST("api/app/article/list")
    fun requestFoundingData(@Body body: FoundingBody): Observable<BaseResponse<BasePagingData<FoundingData>>>

    /**
     * The id fills the {id} path segment, so id 5 requests api/app/article/detail/5.
     */
    @GET("api/app/article/detail/{id}")
    fun requestFoundingDetail(@Path("id") id: Int): Observable<BaseResponse<FoundingData>>

    @GET("api/app/skip/getConfiguration")
    fun requestUtility(): Observable<BaseResponse<ArrayList<UtilityData>>>
}
