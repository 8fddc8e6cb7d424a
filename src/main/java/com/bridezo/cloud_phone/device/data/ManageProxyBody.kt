/*
 * Holds one proxy management request: an operation type, four script texts, and optional ids and
 * proxy IP records.
 */
package com.bridezo.cloud_phone.device.data

data class ManageProxyBody(
    var operationType: Int,
    var bdScriptContent: String,
    var intelligentScriptContent: String,
    var hwScriptContent: String,
    var txScriptContent: String,
    var ids: ArrayList<Long>? = null,
    var appUserInstanceProxyIpRecordList: ArrayList<ProxyData>? = null
)
