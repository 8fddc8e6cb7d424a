/*
 * Backs the founding contract with Retrofit calls. Each method asks the repository manager for the
 * service interface on every call and returns that service's Observable wrapped in Observable.just
 * and flattened. A caller therefore gets the service's emissions unchanged. Founding content comes
 * from FoundingService, while tracking events go through CloudPhoneService.
 */
package com.bridezo.cloud_phone.founding.mvp.model

import android.app.Application

import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.mvp.CloudPhoneService
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.FoundingBody
import com.bridezo.cloud_phone.founding.FoundingData
import com.bridezo.cloud_phone.founding.mvp.FoundingService
import com.bridezo.cloud_phone.founding.UtilityData
import com.bridezo.cloud_phone.founding.mvp.contract.FoundingContract
import com.google.gson.Gson
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.integration.IRepositoryManager
import com.haife.mcas.mvp.BaseModel

import io.reactivex.Observable

import java.util.ArrayList

import javax.inject.Inject

@ActivityScope
class FoundingModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), FoundingContract.Model {
    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mGson: Gson

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun requestFoundingData(body: FoundingBody): Observable<BaseResponse<BasePagingData<FoundingData>>> {
        // The service method runs now, but it only builds the Observable; with Retrofit's Rx
        // adapter the request starts on subscription. flatMap { it } unwraps the nested
        // Observable, so the result emits what the service emits.
        return Observable.just(mRepositoryManager.obtainRetrofitService(FoundingService::class.java)
                .requestFoundingData(body))
                .flatMap { it }
    }

    /**
     * The detail request takes only the numeric id; no request body is sent.
     */
    override fun requestFoundingDetail(id: Int): Observable<BaseResponse<FoundingData>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(FoundingService::class.java)
                .requestFoundingDetail(id))
                .flatMap { it }
    }

    override fun requestBanner(): Observable<BaseResponse<ArrayList<BannerData>>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(FoundingService::class.java)
                .requestBanner())
                .flatMap { it }
    }

    override fun requestUtility(): Observable<BaseResponse<ArrayList<UtilityData>>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(FoundingService::class.java)
                .requestUtility())
                .flatMap { it }
    }

    /**
     * Tracking is sent through CloudPhoneService from the device package rather than
     * FoundingService, with the same wrap-and-flatten pattern.
     */
    override fun requestBuryingPoint(body: BuryingPointBody): Observable<BaseResponse<Any>> =
            Observable.just(mRepositoryManager.obtainRetrofitService(CloudPhoneService::class.java).requestBuryingPoint(body))
                    .flatMap { it }
}
