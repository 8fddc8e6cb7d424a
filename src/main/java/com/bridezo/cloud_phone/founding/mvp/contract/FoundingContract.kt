/*
 * Defines the MVP roles for the founding screens. The view adds nothing beyond BaseView. The model
 * exposes each server request as an RxJava Observable of BaseResponse, so presenters choose the
 * threads and own the subscription.
 */
package com.bridezo.cloud_phone.founding.mvp.contract

import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.base.BaseView
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.FoundingBody
import com.bridezo.cloud_phone.founding.FoundingData
import com.bridezo.cloud_phone.founding.UtilityData
import com.haife.mcas.mvp.IModel

import io.reactivex.Observable

import java.util.ArrayList

interface FoundingContract {
    interface View : BaseView {

    }

    interface Model : IModel {
        /**
         * Takes the query in a FoundingBody and returns one page of FoundingData wrapped in
         * BasePagingData.
         */
        fun requestFoundingData(body: FoundingBody): Observable<BaseResponse<BasePagingData<FoundingData>>>
        fun requestFoundingDetail(id: Int): Observable<BaseResponse<FoundingData>>
        fun requestBanner(): Observable<BaseResponse<ArrayList<BannerData>>>
        fun requestUtility(): Observable<BaseResponse<ArrayList<UtilityData>>>
        /**
         * Sends a tracking event; the payload is typed Any, so no response shape is assumed.
         */
        fun requestBuryingPoint(body: BuryingPointBody): Observable<BaseResponse<Any>>
    }
}
