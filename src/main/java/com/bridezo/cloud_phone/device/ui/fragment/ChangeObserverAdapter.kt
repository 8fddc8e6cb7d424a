/*
 * Wraps a one-argument lambda as a LiveData Observer that hands each changed value to the lambda.
 * It exposes the lambda as its function delegate, so equality and hashing follow the wrapped
 * function rather than the adapter object.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ChangeObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Adapters wrapping the same function are equal.
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hashes the delegate so the hash stays consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
