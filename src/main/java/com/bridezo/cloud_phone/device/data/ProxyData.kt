/*
 * Needs only instanceCode to build; id defaults to null and the other four strings default to
 * empty.
 */
package com.bridezo.cloud_phone.device.data

data class ProxyData(
    var id: Int? = null,
    var instanceCode: String,
    var proxyIp: String? = "",
    var serverPort: String? = "",
    var account: String? = "",
    var password: String? = ""
)
