/*
 * Loads the banner list and publishes the first matching entry to activityBanner. It publishes
 * null when the request fails, the data is null or no entry matches.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

internal class BannerLoadLambda(
   private val viewModel: CloudPhoneViewModel
) : suspend () -> Unit {

   override suspend fun invoke() {
      val response = viewModel.repository.commonService.requestBanner()
      if (response.isSuccess()) {
         val data = response.data
         // Only the banner of type 2026 is shown here
         viewModel.activityBanner.value = data?.firstOrNull { it.type == 2026 }
      } else {
         viewModel.activityBanner.value = null
      }
   }
}
