/*
 * Turns view actions into server calls: each request method gets an observable from the model,
 * runs it on the IO scheduler, ties it to the view's lifecycle and delivers the reply on the main
 * thread. Replies with code 200 reach the view through the single onGetServerEntity callback, so
 * the view tells results apart by their type. Failed list and detail requests also reach it, as
 * false. The search overload keeps its requests in a shared CompositeDisposable so that a page-1
 * call cancels older searches. Every method returns at once if mModel is null.
 */
package com.bridezo.cloud_phone.founding.mvp.presenter

import android.app.Application

import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.FoundingBody
import com.bridezo.cloud_phone.founding.FoundingData
import com.bridezo.cloud_phone.founding.UtilityData
import com.bridezo.cloud_phone.founding.mvp.contract.FoundingContract
import com.google.gson.Gson
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class FoundingPresenter @Inject constructor(model: FoundingContract.Model, rootView: FoundingContract.View) :
	BasePresenter<FoundingContract.Model, FoundingContract.View>(model, rootView) {
	/**
	 * Every subscriber below takes this handler, but a failure reaches it only when that
	 * subscriber's onError calls super or is not overridden.
	 */
	@Inject
	lateinit var mErrorHandler: RxErrorHandler

	@Inject
	lateinit var mApplication: Application

	@Inject
	lateinit var gson: Gson

	/**
	 * pageSize defaults to 20, so callers name the type argument to skip it. Unlike the search
	 * overload, earlier requests made here are never cancelled.
	 */
	fun requestFoundingData(pageIndex: Int, pageSize: Int = 20, type: Int) {
		if (mModel == null) {
			return
		}
		mModel.requestFoundingData(FoundingBody(pageIndex, pageSize, type))
			.subscribeOn(Schedulers.io())
			.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object :
				ErrorHandleSubscriber<BaseResponse<BasePagingData<FoundingData>>>(mErrorHandler) {
				override fun onNext(result: BaseResponse<BasePagingData<FoundingData>>) {
					if (result.code == 200) {
						mRootView?.onGetServerEntity(result.data)
					} else {
						// A non-200 code shows the server's msg and then passes false, so the view
						// is called on failure as well as on success.
						mRootView?.showMessage(result.msg)
						mRootView?.onGetServerEntity(false)
					}
				}

				// There is no super call here, so unlike requestFoundingDetail the error does not
				// reach mErrorHandler. The view only receives false.
				override fun onError(t: Throwable) {
					mRootView?.onGetServerEntity(false)
				}
			})
	}

	/**
	 * The search's requests since its last page 1. A page 1 starts a new keyword and stops them,
	 * so a late reply for an older keyword never reaches the view.
	 */
	private val searchRequests = CompositeDisposable()

	fun requestFoundingData(body: FoundingBody) {
		if (mModel == null) {
			return
		}
		// Later pages are added alongside the ones already running, but page 1 disposes all
		// pending searches. For example, if page 2 of keyword A is still running when page 1 of
		// keyword B starts, A's reply is dropped. clear rather than dispose keeps the container
		// usable for B's requests.
		if (body.pageNum == 1) {
			searchRequests.clear()
		}
		mModel.requestFoundingData(body)
			.subscribeOn(Schedulers.io())
			.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { searchRequests.add(it) }
			.subscribe(object :
				ErrorHandleSubscriber<BaseResponse<BasePagingData<FoundingData>>>(mErrorHandler) {
				override fun onNext(result: BaseResponse<BasePagingData<FoundingData>>) {
					if (result.code == 200) {
						mRootView?.onGetServerEntity(result.data)
					} else {
						mRootView?.showMessage(result.msg)
						mRootView?.onGetServerEntity(false)
					}
				}

				override fun onError(t: Throwable) {
					mRootView?.onGetServerEntity(false)
				}
			})
	}


	fun requestFoundingDetail(id: Int) {
		if (mModel == null) {
			return
		}
		mModel.requestFoundingDetail(id)
			.subscribeOn(Schedulers.io())
			.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object :
				ErrorHandleSubscriber<BaseResponse<FoundingData>>(mErrorHandler) {
				// Code 200 passes the data to the view; other codes pass false, as for the list.
				override fun onNext(result: BaseResponse<FoundingData>) {
					if (result.code == 200) {
						mRootView?.onGetServerEntity(result.data)
					} else {
						mRootView?.showMessage(result.msg)
						mRootView?.onGetServerEntity(false)
					}

				}

				// The error goes to mErrorHandler and the view receives false.
				override fun onError(t: Throwable) {
					super.onError(t)
					mRootView?.onGetServerEntity(false)
				}
			})
	}


	fun requestBanner() {
		if (mModel == null) {
			return
		}
		mModel.requestBanner()
			.subscribeOn(Schedulers.io())
			.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object :
				ErrorHandleSubscriber<BaseResponse<ArrayList<BannerData>>>(mErrorHandler) {
				override fun onNext(result: BaseResponse<ArrayList<BannerData>>) {
					if (result.code == 200) {
						// An empty list, a non-200 code and an error (onError is empty) are all
						// ignored, so the view only hears of non-empty banner lists.
						if (result.data.isNotEmpty()) {
							mRootView?.onGetServerEntity(result.data)

						}
					}

				}

				override fun onError(t: Throwable) {

				}
			})
	}

	fun requestUtility() {
		if (mModel == null) {
			return
		}
		mModel.requestUtility()
			.subscribeOn(Schedulers.io())
			.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object :
				ErrorHandleSubscriber<BaseResponse<ArrayList<UtilityData>>>(mErrorHandler) {
				override fun onNext(result: BaseResponse<ArrayList<UtilityData>>) {
					// Unlike banners, every outcome other than a non-empty list, errors included,
					// ends in onRequestEmpty.
					if (result.code == 200) {
						if (result.data.isNotEmpty()) {
							mRootView?.onGetServerEntity(result.data)
						} else {
							mRootView?.onRequestEmpty()
						}
					} else {
						mRootView?.onRequestEmpty()
					}
				}

				override fun onError(t: Throwable) {
					mRootView?.onRequestEmpty()
				}
			})
	}

	/**
	 * Neither branch acts on the reply and the view is never called. Errors fall to
	 * ErrorHandleSubscriber's own onError.
	 */
	fun requestBuryingPoint(body: BuryingPointBody) {
		if (mModel == null) {
			return
		}
		mModel
			.requestBuryingPoint(body)
			.subscribeOn(Schedulers.io())
			.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
				override fun onNext(result: BaseResponse<Any>) {
					if (result.code == 200) {
						//埋点成功
					} else {
						//埋点失败
					}
				}
			})
	}
}
