/*
 * Adapts a stored Kotlin Function1 to accept(Object): each accepted value, of any type, is passed
 * with the function to one static invokeCallback method, and type decides which class's version
 * runs.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import kotlin.jvm.functions.Function1;

// Consumer that hands the received value to a Kotlin function, routed by type.
public final class FunctionConsumer implements a3.b_2 {
    public final int type;
    public final Function1 function;

    public FunctionConsumer(int i, Function1 function1) {
        this.type = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                CloudPhoneControlActivity$requestPermissions$1.invokeCallback(obj, this.function);
                return;
            case 1:
                CloudPhoneControlActivity$requestStoragePermissions$1.invokeCallback(obj, this.function);
                return;
            case 2:
                TransferListAct.invokeCallback(obj, this.function);
                return;
            // Types 0 to 2 are listed above; every other value uses UploadActivity's version.
            default:
                UploadActivity.invokeCallback(obj, this.function);
                return;
        }
    }
}
