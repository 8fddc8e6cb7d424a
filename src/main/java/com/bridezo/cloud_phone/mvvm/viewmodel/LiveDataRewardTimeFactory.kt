/*
 * Singleton function returning a new MutableLiveData<RewardTime>; nothing is cached, so callers
 * must keep the returned instance themselves.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bridezo.cloud_phone.mine.RewardTime

internal object LiveDataRewardTimeFactory : () -> MutableLiveData<RewardTime> {

    override fun invoke(): MutableLiveData<RewardTime> {
        return MutableLiveData()
    }
}
