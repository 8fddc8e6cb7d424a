/*
 * Holds thirty shared, file-private function objects whose invoke builds a fresh L_2 on each call.
 * Each instance carries a selector from 0 to 29, fixed when it is constructed, and invoke switches
 * on that selector. Every branch, including else, constructs the same L_2 type, so the selector
 * decides which branch runs but not what comes back.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.L_2

/**
 * The selector never changes after construction, and only the companion's values 0 to 29 are
 * created, because the class is private to this file.
 */
private class LiveDataFactory( private val selector: Int
) : () -> Any {
    companion object {
        val factory0 = LiveDataFactory(0)
        val factory1 = LiveDataFactory(1)
        val factory2 = LiveDataFactory(2)
        val factory3 = LiveDataFactory(3)
        val factory4 = LiveDataFactory(4)
        val factory5 = LiveDataFactory(5)
        val factory6 = LiveDataFactory(6)
        val factory7 = LiveDataFactory(7)
        val factory8 = LiveDataFactory(8)
        val factory9 = LiveDataFactory(9)
        val factory10 = LiveDataFactory(10)
        val factory11 = LiveDataFactory(11)
        val factory12 = LiveDataFactory(12)
        val factory13 = LiveDataFactory(13)
        val factory14 = LiveDataFactory(14)
        val factory15 = LiveDataFactory(15)
        val factory16 = LiveDataFactory(16)
        val factory17 = LiveDataFactory(17)
        val factory18 = LiveDataFactory(18)
        val factory19 = LiveDataFactory(19)
        val factory20 = LiveDataFactory(20)
        val factory21 = LiveDataFactory(21)
        val factory22 = LiveDataFactory(22)
        val factory23 = LiveDataFactory(23)
        val factory24 = LiveDataFactory(24)
        val factory25 = LiveDataFactory(25)
        val factory26 = LiveDataFactory(26)
        val factory27 = LiveDataFactory(27)
        val factory28 = LiveDataFactory(28)
        val factory29 = LiveDataFactory(29)
    }

    /**
     * run fixes the type of the when to L_2<Any?>, and the result is returned as Any. factory29
     * has selector 29, so like any value above 28 it falls to else. Nothing is cached, so two
     * calls give two distinct objects.
     */
    override fun invoke(): Any = run<L_2<Any?>> { when (selector) {
        0 -> L_2()
1 -> L_2()
2 -> L_2()
3 -> L_2()
4 -> L_2()
5 -> L_2()
6 -> L_2()
7 -> L_2()
8 -> L_2()
9 -> L_2()
10 -> L_2()
11 -> L_2()
12 -> L_2()
13 -> L_2()
14 -> L_2()
15 -> L_2()
16 -> L_2()
17 -> L_2()
18 -> L_2()
19 -> L_2()
20 -> L_2()
21 -> L_2()
22 -> L_2()
23 -> L_2()
24 -> L_2()
25 -> L_2()
26 -> L_2()
27 -> L_2()
28 -> L_2()
else -> L_2()
    } }
}
