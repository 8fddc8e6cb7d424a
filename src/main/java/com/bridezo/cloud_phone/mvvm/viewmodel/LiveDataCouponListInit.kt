/*
 * Lambda creating a new MutableLiveData for an ArrayList of Coupon, unset initially.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.mine.Coupon

val liveDataCouponListInit = { MutableLiveData<ArrayList<Coupon>>() }
