/*
 * Adapts a Kotlin Function1 to callback.ConsumerCallback. accept passes the received object and
 * the stored function to one of two static handlers, chosen by id: 0 goes to BindMobileFragment,
 * and any other id goes to LoginFragment.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import kotlin.jvm.functions.Function1;

public final class LoginResultConsumer implements callback.ConsumerCallback {
    public final int id;
    public final Function1 function;

    public LoginResultConsumer(int i, Function1 function1) {
        this.id = i;
        this.function = function1;
    }

    @Override // callback.ConsumerCallback
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                BindMobileFragment.bindViewModel$lambda17(obj, this.function);
                return;
            default:
                LoginFragment.onCreateView$lambda6(obj, this.function);
                return;
        }
    }
}
