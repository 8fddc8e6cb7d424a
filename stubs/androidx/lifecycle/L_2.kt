/*
 * Stand-in for androidx.lifecycle.L_2, the shortened name under which the app's code uses
 * MutableLiveData: i sets the value on the main thread, j posts it from any thread.
 */
package androidx.lifecycle

open class L_2<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    fun i(value: T) {
        setValue(value)
    }

    fun j(value: T) {
        postValue(value)
    }
}
