/*
 * Calling this lambda yields a new Boolean MutableLiveData with no initial value.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

val liveDataAuthorizeInit = { MutableLiveData<Boolean>() }
