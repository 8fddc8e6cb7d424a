/*
 * Pairs a list of GroupPackageData entries with a boolean shelfDate flag.
 */
package com.bridezo.cloud_phone.mine

data class GroupPackageRes(
        var resultList: ArrayList<GroupPackageData>,
        var shelfDate: Boolean
)
