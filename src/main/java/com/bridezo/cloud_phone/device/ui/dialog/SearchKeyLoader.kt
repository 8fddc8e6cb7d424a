/*
 * Supplies the sheet's "searchKey" argument, or an empty string when it is absent.
 */
package com.bridezo.cloud_phone.device.ui.dialog

class SearchKeyLoader(private val sheet: BuyCustomPackageBottomSheet) : () -> String {
    override fun invoke(): String = sheet.arguments?.getString("searchKey") ?: ""
}
