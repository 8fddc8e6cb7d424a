/*
 * Adapts a Number-returning function to ToLongFunction; toLong truncates fractional results toward
 * zero.
 */
package com.bridezo.cloud_phone.common.utils

import java.util.function.ToLongFunction

/**
 * 将返回数值的函数适配为 ToLongFunction
 */
class ToLongAdapter(
    @JvmField val variant: Int,
    @JvmField val function: (Any?) -> Number
) : ToLongFunction<Any?> {
    override fun applyAsLong(value: Any?): Long = function(value).toLong()
}
