/*
 * Supplies a new IWXAPI on each invoke, built from the fragment's activity and Utils.appId;
 * requireActivity throws when the fragment is detached.
 */
package com.bridezo.cloud_phone.common.base

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.bridezo.cloud_phone.common.utils.Utils

class WxApiProvider(private val fragment: BaseSupportFragment<*, *>): ()-> IWXAPI {
    override fun invoke(): IWXAPI = WXAPIFactory.createWXAPI(fragment.requireActivity(), Utils.appId)
}
