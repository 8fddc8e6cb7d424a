/*
 * Fetches a phone model and tags it with the caller's instanceId before publishing it to
 * phoneModelLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

class PhoneModelLambda(
    private val viewModel: DeviceManageViewModel,
    private val instanceId: Long,
) {
    suspend operator fun invoke() {
        val response = viewModel.repository.cloudPhoneService.requestPhoneModel()
        // A failed response, or a success with null data, publishes null.
        val phoneModel = if (response.isSuccess()) {
            response.data?.apply {
                this.instanceId = this@PhoneModelLambda.instanceId
            }
        } else null
        viewModel.phoneModelLiveData.value = phoneModel
    }
}
