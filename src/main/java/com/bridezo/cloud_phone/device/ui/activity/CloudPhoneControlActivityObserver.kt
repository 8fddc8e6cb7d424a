/*
 * Adapts a one-argument lambda into a LiveData Observer that forwards every onChanged value to it;
 * equality and hash come from the wrapped function, so two wrappers around one lambda compare
 * equal.
 */
package com.bridezo.cloud_phone.device.ui.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class CloudPhoneControlActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

}
