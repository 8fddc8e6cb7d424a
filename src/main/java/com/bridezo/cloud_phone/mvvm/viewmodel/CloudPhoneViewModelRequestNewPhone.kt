/*
 * Builds a PhoneIdBody from the device flags and sends it through
 * cloudPhoneRepository.requestNewPhone, then toasts a restart notice if checkResponseOrToast
 * accepts the result.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.common.utils.ToastUtils
import com.bridezo.cloud_phone.device.data.PhoneIdBody

/**
 * 换云手机型号
 */
internal suspend fun CloudPhoneViewModel.requestNewPhone(isPad: Boolean, ids: ArrayList<Long>, isCustom: Boolean, brand: String, model: String, manufacturer: String) {
    // Tablets get the flag = 1 body, so isCustom, brand, model and manufacturer are ignored.
    val body = if (isPad) {
        PhoneIdBody(ids, flag = 1)
    } else {
        if (isCustom) {
            // Phones send brand, model and manufacturer only when isCustom is true.
            PhoneIdBody(ids, brand, model, manufacturer)
        } else {
            PhoneIdBody(ids)
        }
    }
    val result = cloudPhoneRepository.requestNewPhone(body)
    // Toast appears only when checkResponseOrToast passes; nothing is shown here otherwise.
    if (checkResponseOrToast(result)) {
        ToastUtils.showToast("更换机型成功！云手机将在1分钟内重启！")
    }
}
