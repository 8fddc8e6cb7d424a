/*
 * Lambda that returns a new, value-less MutableLiveData of ActivationResult on every call.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.mine.ActivationResult

val liveDataActivationInit = { MutableLiveData<ActivationResult>() }
