/*
 * Creates a new MutableLiveData of BasePagingData<BuyRecord> per invocation; since no initial
 * value is given, observers receive nothing until one is posted.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.mine.BuyRecord

internal object LiveDataOrderRecordFactory : () -> MutableLiveData<BasePagingData<BuyRecord>> {

    override fun invoke(): MutableLiveData<BasePagingData<BuyRecord>> {
        return MutableLiveData()
    }
}
