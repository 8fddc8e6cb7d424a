/*
 * Submits an authorization request with the given body. It sets authorizeResult to true only when
 * checkResponseOrToast accepts the response, and a rejected response leaves it untouched.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.EMPBody

internal class AuthorizeLambda(
   private val viewModel: MineViewModel,
   private val body: EMPBody
) : suspend () -> Unit {

   override suspend fun invoke() {
      val response = viewModel.mineRepository.mineService.requestAuthorize(body)
      if (checkResponseOrToast(viewModel, response)) {
         viewModel.authorizeResult.value = true
      }
   }
}
