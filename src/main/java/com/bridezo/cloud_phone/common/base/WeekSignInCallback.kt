/*
 * Single callback passing a sign-in type code, a week and a SignInInfo.
 */
package com.bridezo.cloud_phone.common.base

import com.bridezo.cloud_phone.device.data.SignInInfo

interface WeekSignInCallback {

    //1,昨天2,今天3,补签
    fun onSignInCallback(type: Int,week: Int,  signInInfo: SignInInfo)

}
