/*
 * Adapts a Kotlin Function1 to the ConsumerCallback interface. Each accepted value is passed,
 * together with the stored function, to one of five static routines chosen by the id fixed at
 * construction.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import callback.ConsumerCallback;
import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements ConsumerCallback {
    public final int classId;
    public final Function1 function;

    public FunctionConsumer(int i, Function1 function1) {
        this.classId = i;
        this.function = function1;
    }

    @Override // callback.ConsumerCallback
    public final void accept(Object obj) {
        // Id 0 targets CloudPhonePlayFragment$requestPermissions$1, ids 1 and 2
        // CloudPhoneFragment, 3 FiveGridFragment and every other value LocalFileFragment. The
        // value arrives as an untyped Object.
        switch (this.classId) {
            case 0:
                CloudPhonePlayFragment$requestPermissions$1.deliverResult$lambda$3(obj, this.function);
                return;
            case 1:
                CloudPhoneFragment.showGroupInstanceMoveSelectionDialog$lambda$35(obj, this.function);
                return;
            case 2:
                CloudPhoneFragment.showMultiSearchDialog$lambda$64(obj, this.function);
                return;
            case 3:
                FiveGridFragment.onPreviewClick$lambda$3(obj, this.function);
                return;
            default:
                LocalFileFragment.initData$lambda$4(obj, this.function);
                return;
        }
    }
}
