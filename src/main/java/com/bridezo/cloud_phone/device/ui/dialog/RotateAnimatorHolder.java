/*
 * Pairs a CallbackDialog with an ObjectAnimator in two final fields set once by the constructor;
 * it has no behavior of its own.
 */
package com.bridezo.cloud_phone.device.ui.dialog;

import android.animation.ObjectAnimator;

public final class RotateAnimatorHolder {
    public final ObjectAnimator animator;
    public final CallbackDialog dialog;

    public RotateAnimatorHolder(CallbackDialog dialog, ObjectAnimator animator) {
        this.dialog = dialog;
        this.animator = animator;
    }
}
