/*
 * Each call returns a new, valueless Boolean MutableLiveData; the object keeps no reference to it.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

internal object LiveDataUnBindingWechatFactory : () -> MutableLiveData<Boolean> {

    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
