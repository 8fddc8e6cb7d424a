/*
 * Lambda yielding a new, empty MutableLiveData for an ArrayList of Coupon.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.mine.Coupon

val liveDataCanUseCouponInit = { MutableLiveData<ArrayList<Coupon>>() }
