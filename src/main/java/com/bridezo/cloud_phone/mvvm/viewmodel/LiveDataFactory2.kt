/*
 * Each instance is a no-argument function that returns a brand-new MutableLiveData<Any?> every
 * time it is invoked, so a factory is not a cache. It can serve as an initializer for lazy. The
 * companion holds thirty shared instances with indexes 0 to 29. All of them are built with arity
 * 0, which matches Function0's parameterless invoke.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda

/**
 * arity is handed to kotlin.jvm.internal.Lambda, and index is kept only for the when in invoke.
 */
class LiveDataFactory2(arity: Int, private val index: Int) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any {
        // Every branch, including else for indexes outside 0..29, builds a new MutableLiveData<Any?>. The
        // index never changes what is produced; it only keeps the factories distinct objects.
        return when (index) {
            0 -> MutableLiveData<Any?>()
            1 -> MutableLiveData<Any?>()
            2 -> MutableLiveData<Any?>()
            3 -> MutableLiveData<Any?>()
            4 -> MutableLiveData<Any?>()
            5 -> MutableLiveData<Any?>()
            6 -> MutableLiveData<Any?>()
            7 -> MutableLiveData<Any?>()
            8 -> MutableLiveData<Any?>()
            9 -> MutableLiveData<Any?>()
            10 -> MutableLiveData<Any?>()
            11 -> MutableLiveData<Any?>()
            12 -> MutableLiveData<Any?>()
            13 -> MutableLiveData<Any?>()
            14 -> MutableLiveData<Any?>()
            15 -> MutableLiveData<Any?>()
            16 -> MutableLiveData<Any?>()
            17 -> MutableLiveData<Any?>()
            18 -> MutableLiveData<Any?>()
            19 -> MutableLiveData<Any?>()
            20 -> MutableLiveData<Any?>()
            21 -> MutableLiveData<Any?>()
            22 -> MutableLiveData<Any?>()
            23 -> MutableLiveData<Any?>()
            24 -> MutableLiveData<Any?>()
            25 -> MutableLiveData<Any?>()
            26 -> MutableLiveData<Any?>()
            27 -> MutableLiveData<Any?>()
            28 -> MutableLiveData<Any?>()
            29 -> MutableLiveData<Any?>()
            else -> MutableLiveData<Any?>()
        }
    }

    companion object {
        @JvmField val factory0 = LiveDataFactory2(0, 0)
        @JvmField val factory1 = LiveDataFactory2(0, 1)
        @JvmField val factory2 = LiveDataFactory2(0, 2)
        @JvmField val factory3 = LiveDataFactory2(0, 3)
        @JvmField val factory4 = LiveDataFactory2(0, 4)
        @JvmField val factory5 = LiveDataFactory2(0, 5)
        @JvmField val factory6 = LiveDataFactory2(0, 6)
        @JvmField val factory7 = LiveDataFactory2(0, 7)
        @JvmField val factory8 = LiveDataFactory2(0, 8)
        @JvmField val factory9 = LiveDataFactory2(0, 9)
        @JvmField val factory10 = LiveDataFactory2(0, 10)
        @JvmField val factory11 = LiveDataFactory2(0, 11)
        @JvmField val factory12 = LiveDataFactory2(0, 12)
        @JvmField val factory13 = LiveDataFactory2(0, 13)
        @JvmField val factory14 = LiveDataFactory2(0, 14)
        @JvmField val factory15 = LiveDataFactory2(0, 15)
        @JvmField val factory16 = LiveDataFactory2(0, 16)
        @JvmField val factory17 = LiveDataFactory2(0, 17)
        @JvmField val factory18 = LiveDataFactory2(0, 18)
        @JvmField val factory19 = LiveDataFactory2(0, 19)
        @JvmField val factory20 = LiveDataFactory2(0, 20)
        @JvmField val factory21 = LiveDataFactory2(0, 21)
        @JvmField val factory22 = LiveDataFactory2(0, 22)
        @JvmField val factory23 = LiveDataFactory2(0, 23)
        @JvmField val factory24 = LiveDataFactory2(0, 24)
        @JvmField val factory25 = LiveDataFactory2(0, 25)
        @JvmField val factory26 = LiveDataFactory2(0, 26)
        @JvmField val factory27 = LiveDataFactory2(0, 27)
        @JvmField val factory28 = LiveDataFactory2(0, 28)
        /**
         * A factory built with index 30 or more would reach the else branch and give the same kind
         * of object.
         */
        @JvmField val factory29 = LiveDataFactory2(0, 29)
    }
}
