/*
 * Sends a device-transfer request and, if checkResponseOrToast accepts it, publishes the returned
 * devices to transferredDevicesLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.TransferBody

internal class TransferDevicesLambda(
    private val viewModel: MineViewModel,
    private val body: TransferBody,
) : suspend () -> Unit {
  override suspend fun invoke() {
    val response =
        viewModel.mineRepository.mineService.requestDeviceTransfer(body)
    if (checkResponseOrToast(viewModel, response)) {
      // A success with null data still publishes an empty list, so observers get an update.
      viewModel.transferredDevicesLiveData.value = response.data ?: arrayListOf()
    }
  }
}
