/*
 * Hands the chosen MultiGroupPackageData back through one required method.
 */
package com.bridezo.cloud_phone.common.base

import com.bridezo.cloud_phone.mine.MultiGroupPackageData

interface ChoosePackageCallback {
    fun callback(checkPackage: MultiGroupPackageData)
}
