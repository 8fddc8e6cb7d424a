/*
 * Holds a single mutable ticket string, with generated equals, hashCode and copy.
 */
package com.bridezo.cloud_phone.mine.mvp

data class CheckPhoneRsp(var ticket: String)
