/*
 * Wraps a mutable list of package entries with a Boolean shelfDate flag.
 */
package com.bridezo.cloud_phone.mine.mvp

import java.util.ArrayList

data class GroupPackageRes(var resultList: ArrayList<GroupPackageData>, var shelfDate: Boolean)
