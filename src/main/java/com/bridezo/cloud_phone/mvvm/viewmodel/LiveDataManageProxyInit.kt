/*
 * Each call creates a separate Int MutableLiveData that has no initial value.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

val liveDataManageProxyInit = { MutableLiveData<Int>() }
