/*
 * Pairs two nullable lists of EMPManageDevice, so readers must handle null for either one.
 */
package com.bridezo.cloud_phone.mine.mvp

data class EMPManageDeviceData(
    var ownerAuthorizes: ArrayList<EMPManageDevice>?,
    var grantAuthorizes: ArrayList<EMPManageDevice>?
)
