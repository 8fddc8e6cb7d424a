package com.bridezo.cloud_phone.mine.ui.fragment;

import callback.ConsumerCallback;
import kotlin.jvm.functions.Function1;

/**
 * Adapts ConsumerCallback to a stored Kotlin Function1. accept hands the received value and that
 * function to one of six static fragment helpers chosen by which, so one class serves callbacks
 * for MineInfoFragment, MineSettingFragment and PromotionCenterFragment.
 */
public final class CallbackConsumer implements ConsumerCallback {
    // Selects which fragment helper receives the value and the function.
    public final int which;
    public final Function1 function;

    public CallbackConsumer(int i, Function1 function1) {
        this.which = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Codes 0 to 3 go to MineInfoFragment helpers and 4 goes to
        // MineSettingFragment.invokePermissionCallback. Any other value, such as 5, reaches
        // PromotionCenterFragment.invokeFunction.
        switch (which) {
            case 0:
                MineInfoFragment.forwardToFunction(obj, function);
                return;
            case 1:
                MineInfoFragment.forwardToCallback(obj, function);
                return;
            case 2:
                MineInfoFragment.forwardToHandler(obj, function);
                return;
            case 3:
                MineInfoFragment.forwardToObserver(obj, function);
                return;
            case 4:
                MineSettingFragment.invokePermissionCallback(obj, function);
                return;
            default:
                PromotionCenterFragment.invokeFunction(obj, function);
                return;
        }
    }
}
