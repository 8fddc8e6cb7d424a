/*
 * Offers thirty ready-made () -> Any providers, each of which creates a new L_2<Any> when invoked.
 * The companion builds provider0 to provider29 once, with selectors 0 to 29, and code in this file
 * picks one of them. invoke branches on the selector, but every branch creates the same type, so
 * the chosen provider affects only which branch runs.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.L_2

private class LiveDataProvider( private val selector: Int
) : () -> Any {
    /**
     * These instances are created when the companion is first touched and are shared after that.
     * Each one keeps its selector for life.
     */
    companion object {
        val provider0 = LiveDataProvider(0)
        val provider1 = LiveDataProvider(1)
        val provider2 = LiveDataProvider(2)
        val provider3 = LiveDataProvider(3)
        val provider4 = LiveDataProvider(4)
        val provider5 = LiveDataProvider(5)
        val provider6 = LiveDataProvider(6)
        val provider7 = LiveDataProvider(7)
        val provider8 = LiveDataProvider(8)
        val provider9 = LiveDataProvider(9)
        val provider10 = LiveDataProvider(10)
        val provider11 = LiveDataProvider(11)
        val provider12 = LiveDataProvider(12)
        val provider13 = LiveDataProvider(13)
        val provider14 = LiveDataProvider(14)
        val provider15 = LiveDataProvider(15)
        val provider16 = LiveDataProvider(16)
        val provider17 = LiveDataProvider(17)
        val provider18 = LiveDataProvider(18)
        val provider19 = LiveDataProvider(19)
        val provider20 = LiveDataProvider(20)
        val provider21 = LiveDataProvider(21)
        val provider22 = LiveDataProvider(22)
        val provider23 = LiveDataProvider(23)
        val provider24 = LiveDataProvider(24)
        val provider25 = LiveDataProvider(25)
        val provider26 = LiveDataProvider(26)
        val provider27 = LiveDataProvider(27)
        val provider28 = LiveDataProvider(28)
        val provider29 = LiveDataProvider(29)
    }

    /**
     * The when is the whole body here, with no run wrapper, and each branch passes the type
     * argument Any. provider29 reaches else because the explicit branches stop at 28. Each call
     * returns a new object.
     */
    override fun invoke(): Any = when (selector) {
        0 -> L_2<Any>()
1 -> L_2<Any>()
2 -> L_2<Any>()
3 -> L_2<Any>()
4 -> L_2<Any>()
5 -> L_2<Any>()
6 -> L_2<Any>()
7 -> L_2<Any>()
8 -> L_2<Any>()
9 -> L_2<Any>()
10 -> L_2<Any>()
11 -> L_2<Any>()
12 -> L_2<Any>()
13 -> L_2<Any>()
14 -> L_2<Any>()
15 -> L_2<Any>()
16 -> L_2<Any>()
17 -> L_2<Any>()
18 -> L_2<Any>()
19 -> L_2<Any>()
20 -> L_2<Any>()
21 -> L_2<Any>()
22 -> L_2<Any>()
23 -> L_2<Any>()
24 -> L_2<Any>()
25 -> L_2<Any>()
26 -> L_2<Any>()
27 -> L_2<Any>()
28 -> L_2<Any>()
else -> L_2<Any>()
    }
}
