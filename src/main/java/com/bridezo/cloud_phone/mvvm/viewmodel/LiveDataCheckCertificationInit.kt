/*
 * Lambda returning a new Boolean MutableLiveData; no instance is shared between calls.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

val liveDataCheckCertificationInit = { MutableLiveData<Boolean>() }
