/*
 * Works as a () -> MutableLiveData<Boolean> producer; each call yields a distinct, empty instance.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

internal object LiveDataRestartPhoneFactory : () -> MutableLiveData<Boolean> {

    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
