/*
 * Hands out a fresh Boolean MutableLiveData per call; its value reads null before the first
 * assignment.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

internal object LiveDataResultFactory : () -> MutableLiveData<Boolean> {

    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
