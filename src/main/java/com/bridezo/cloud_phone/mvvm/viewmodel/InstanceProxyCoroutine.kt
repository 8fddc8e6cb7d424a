/*
 * Wraps the instance proxy request as a suspend lambda bound to a MineViewModel, so a caller runs
 * it with invoke(). It posts response.rows to instanceProxy only when code is 200.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.InstanceProxyBody

/**
 * 获取实例代理列表，出错时返回空列表
 */
class InstanceProxyCoroutine(
    private val viewModel: MineViewModel,
    private val body: InstanceProxyBody
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            try {
                val baseResponse = mineRepository.mineService.requestInstanceProxy(body)
                baseResponse.also { response ->
                    when {
                        response.code == 200 -> {
                            instanceProxy.setValue(response.rows)
                        }

                        else -> {
                            // Any other code posts an empty list instead of the rows.
                            instanceProxy.setValue(arrayListOf())
                        }
                    }
                }
            } catch (e: Exception) {
                // A thrown error is swallowed here and observers get an empty list rather than a
                // failure.
                instanceProxy.setValue(arrayListOf())
            }
        }
    }
}
