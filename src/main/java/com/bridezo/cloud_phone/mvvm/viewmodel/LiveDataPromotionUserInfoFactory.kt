/*
 * Each invoke builds a separate MutableLiveData<PromotionUser>, so two calls never hand out the
 * same holder; getValue returns null before any set.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bridezo.cloud_phone.mine.PromotionUser

internal object LiveDataPromotionUserInfoFactory : () -> MutableLiveData<PromotionUser> {

    override fun invoke(): MutableLiveData<PromotionUser> {
        return MutableLiveData()
    }
}
