/*
 * Sends Android's back-invoked event to holder, whose expected type depends on kind: 0, 1 and 2
 * each name a fixed type, and any other value expects a Runnable.
 */
package app.ui.backcallbacks

import L1.b_2
import android.window.OnBackInvokedCallback
import k.A_2

class BackInvokeCallback : OnBackInvokedCallback {

    val kind: Int
    val holder: Any

    constructor(kind: Int, holder: Any) {
        this.kind = kind
        this.holder = holder
    }

    override fun onBackInvoked() {
        when (kind) {
            0 -> (holder as b_2).handleBackInvoked()
            1 -> (holder as Function0<*>).invoke()
            2 -> (holder as A_2).F()
            else -> (holder as Runnable).run()
        }
    }
}
