package com.bridezo.cloud_phone.mvvm.viewmodel

class UpgradePackageLambda(
    private val viewModel: CloudPhoneViewModel,
    private val deviceId: Long
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            val response = viewModel.repository.getCloudPhoneService()
                .requestUpgradePackage(deviceId)
            if (viewModel.checkResponseOrToast(response)) {
                viewModel.upgradePackageLiveData.value = response.data
            } else {
                viewModel.upgradePackageLiveData.value = null
            }
        } catch (t: Exception) {
            // A thrown request publishes an empty list, which is distinct from the null published
            // when the response is rejected.
            viewModel.upgradePackageLiveData.value = arrayListOf()
        }
    }
}
