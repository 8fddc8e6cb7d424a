/*
 * Single-method callback that receives a PackageList to show in a dialog.
 */
package com.bridezo.cloud_phone.common.base

import com.bridezo.cloud_phone.device.data.PackageList

interface NPEPackageSelectCallBack {
    /**
     * 弹框显示套餐
     */
    fun callback(packageList: PackageList)
}
