/*
 * Supplies a fresh, empty MutableLiveData of BasePagingData<ACMessage> on each invoke; its value
 * stays null until something sets it.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.mine.ACMessage

internal object LiveDataMessageFactory : () -> MutableLiveData<BasePagingData<ACMessage>> {

    override fun invoke(): MutableLiveData<BasePagingData<ACMessage>> {
        return MutableLiveData()
    }
}
