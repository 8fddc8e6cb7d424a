/*
 * Every invocation returns a new Boolean MutableLiveData that has no initial value.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

val liveDataCertificationInit = { MutableLiveData<Boolean>() }
