/*
 * Sends a request to create a device group with the given name. When checkResponseOrToast accepts
 * the response, it sets true on the view model's group-added live data.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.GroupOperationBody

internal class AddGroupLambda(
   private val viewModel: DeviceManageViewModel,
   private val groupName: String
) : suspend () -> Unit {

   override suspend fun invoke() {
      val params = GroupOperationBody(groupName = groupName)
      val baseResponse = viewModel.repository.cloudPhoneService.requestAddGroup(params)
      if (checkResponseOrToast(viewModel, baseResponse)) {
         // A rejected response leaves the live data as it was.
         viewModel.groupAddedLiveData.value.setValue(true)
      }
   }
}
