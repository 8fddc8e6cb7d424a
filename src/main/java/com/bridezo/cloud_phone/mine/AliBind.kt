/*
 * Pairs two mutable nullable strings, aliIdentity and aliName; neither has a default, so both must
 * be passed when constructing, though either may be null.
 */
package com.bridezo.cloud_phone.mine

data class AliBind(
    var aliIdentity: String?,
    var aliName: String?
)
