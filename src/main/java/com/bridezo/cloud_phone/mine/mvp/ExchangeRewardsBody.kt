/*
 * Pairs a Long id with an Int time in one mutable value.
 */
package com.bridezo.cloud_phone.mine.mvp

data class ExchangeRewardsBody(var id: Long, var time: Int)
