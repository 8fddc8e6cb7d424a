/*
 * Groups a type code and reservation flag with a list of PreSalePackage entries.
 */
package com.bridezo.cloud_phone.mine.mvp

import java.util.ArrayList

/**
 * The list defaults to an empty ArrayList but is nullable, so null must still be handled.
 */
data class PreSalePackageRes(
    var type: Int,
    val isCanReserve: Boolean? = false,
    val appProductVipPackageList: ArrayList<PreSalePackage>? = ArrayList()
)
