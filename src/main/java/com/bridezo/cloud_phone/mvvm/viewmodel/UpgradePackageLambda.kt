/*
 * Requests the upgrade packages for deviceId and publishes them to upgradePackagesLiveData. A
 * rejected response publishes null, while a thrown exception publishes an empty list, so observers
 * receive different values for the two failure kinds.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

class UpgradePackageLambda(
    private val viewModel: CloudPhoneViewModel,
    private val deviceId: Long
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            val response = viewModel.repository.cloudPhoneService
                .requestUpgradePackage(deviceId)
            if (viewModel.checkResponseOrToast(response)) {
                viewModel.upgradePackagesLiveData.value = response.data
            } else {
                // The rejected branch sets null, not an empty list.
                viewModel.upgradePackagesLiveData.value = null
            }
        } catch (t: Exception) {
            viewModel.upgradePackagesLiveData.value = arrayListOf()
        }
    }
}
