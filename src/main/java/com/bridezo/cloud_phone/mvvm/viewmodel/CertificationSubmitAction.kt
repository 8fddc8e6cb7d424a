/*
 * Submits a name and ID card number for certification and posts the check's boolean outcome to
 * certificationResult, so each call gives observers true or false.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.CertificationBody

class CertificationSubmitAction(
    private val viewModel: MineViewModel,
    private val name: String,
    private val idCard: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.mineRepository.mineService
            .requestCertification(CertificationBody(name, idCard))
        viewModel.certificationResult.value = viewModel.checkResponseOrToast(response)
    }
}
