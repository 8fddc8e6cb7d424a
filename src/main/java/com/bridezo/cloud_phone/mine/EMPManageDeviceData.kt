/*
 * Groups two device lists, and either list may be null rather than empty.
 */
package com.bridezo.cloud_phone.mine

data class EMPManageDeviceData(
    var ownerAuthorizes:ArrayList<EMPManageDevice>?, //   授权我管理的实例列表
    var grantAuthorizes:ArrayList<EMPManageDevice>? //   我授权给别人的实例列表
)
