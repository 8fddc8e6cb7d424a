/*
 * Holds one banner: a required image string and int type, plus optional strings that default to
 * null.
 */
package com.bridezo.cloud_phone.founding

data class BannerData(
        var appImage: String,
        var homeImage: String? = null,
        var h5Url: String? = null,
        var type: Int,
        var vipCode: String? = null,
        var customPackages: String? = null,
)
