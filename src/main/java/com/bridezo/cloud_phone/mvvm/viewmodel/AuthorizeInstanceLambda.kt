/*
 * Fetches the authorized instance data into the view model's deviceData. Any unsuccessful response
 * resets deviceData to null instead of keeping the previous value.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import kotlin.coroutines.Continuation

internal class AuthorizeInstanceLambda(
   private val viewModel: MineViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {

   override suspend fun invoke() {
      val response = viewModel.mineRepository.mineService.requestAuthorizeInstance()
      if (response.isSuccess()) {
         viewModel.deviceData.value = response.data
      } else {
         viewModel.deviceData.value = null
      }
   }
}
