package com.bridezo.cloud_phone.mvvm.viewmodel

internal class AuthorizeInstanceLambda(
   private val viewModel: MineViewModel
) : suspend () -> Unit {

   override suspend fun invoke() {
      val response = viewModel.mineRepository.mineService.requestAuthorizeInstance()
      if (response.isSuccess()) {
         // A null value means either a failure or empty data. Observers cannot tell which.
         viewModel.authorizeInstanceLiveData.value = response.data
      } else {
         viewModel.authorizeInstanceLiveData.value = null
      }
   }
}
