/*
 * Pairs a name with an ID-card string; both are required and mutable.
 */
package com.bridezo.cloud_phone.mine

data class CertificationBody(
    var name: String,
    var idCard: String
)
