package com.bridezo.cloud_phone.mine

/**
 * The authorisation to cancel, by its id.
 */
data class CancelEMPBody(val id: Int)
