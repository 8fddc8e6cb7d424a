package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.InstanceProxyBody

/**
 * 获取实例代理列表，出错时返回空列表
 */
internal suspend fun MineViewModel.instanceProxyCoroutine(body: InstanceProxyBody) {
    // Exceptions from the request or the check are swallowed and replaced by an empty list, so
    // observers always receive a list.
    try {
        val baseResponse = mineRepository.mineService.requestInstanceProxy(body)
        baseResponse.also { response ->
            when {
                checkResponseOrToast(this, response) -> {
                    instanceProxyLiveData.i(response?.rows ?: arrayListOf())
                }

                else -> {
                    instanceProxyLiveData.i(arrayListOf())
                }
            }
        }
    } catch (e: Exception) {
        instanceProxyLiveData.i(arrayListOf())
    }
}
