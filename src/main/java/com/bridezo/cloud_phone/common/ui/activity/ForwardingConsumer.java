/*
 * Consumer implementing two callback interfaces with one accept method, which hands each result
 * and the stored Function1 to a static helper chosen by kind.
 */
package com.bridezo.cloud_phone.common.ui.activity;

import kotlin.jvm.functions.Function1;

public final class ForwardingConsumer implements a3.b_2, p2.c_2 {
    public final Function1 function;
    public final int kind;
    public ForwardingConsumer(final int kind, final Function1 function) {
        super();
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object result) {
        // Kinds 0 to 6 reach helpers G, D, E, B, F, C and A in that order, not alphabetically, and
        // any other kind goes to MainActivity rather than CustomerServiceActivity, so renumbering
        // a case reroutes every instance built with that kind.
        switch (kind) {
            case 0: {
                CustomerServiceActivity.dispatchPermissionCallbackG(result, function);
                return;
            }
            case 1: {
                CustomerServiceActivity.dispatchPermissionCallbackD(result, function);
                return;
            }
            case 2: {
                CustomerServiceActivity.dispatchPermissionCallbackE(result, function);
                return;
            }
            case 3: {
                CustomerServiceActivity.dispatchPermissionCallbackB(result, function);
                return;
            }
            case 4: {
                CustomerServiceActivity.dispatchPermissionCallbackF(result, function);
                return;
            }
            case 5: {
                CustomerServiceActivity.dispatchPermissionCallbackC(result, function);
                return;
            }
            case 6: {
                CustomerServiceActivity.dispatchPermissionCallbackA(result, function);
                return;
            }
            default: {
                MainActivity.dispatchPermissionResult(result, function);
            }
        }
    }
}
