/*
 * Supplies a fresh Int MutableLiveData per call; its value is null, not zero, until set.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

internal object LiveDataUpdateAuthorizeCountFactory : () -> MutableLiveData<Int> {

    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
