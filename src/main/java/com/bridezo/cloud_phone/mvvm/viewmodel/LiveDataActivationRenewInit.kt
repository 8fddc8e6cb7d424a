/*
 * Each invocation creates a separate, unset MutableLiveData holding an ActivationResult.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.mine.ActivationResult

val liveDataActivationRenewInit = { MutableLiveData<ActivationResult>() }
