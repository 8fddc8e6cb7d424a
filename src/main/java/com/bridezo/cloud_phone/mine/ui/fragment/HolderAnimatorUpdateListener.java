/*
 * Passes each frame update of a ValueAnimator to one of two static helpers on
 * CloudPhoneSettingFragment$listener$1, along with the list item's BaseViewHolder. Code 0 calls
 * updateDragStartBackground, and any other code calls updateDragEndBackground.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.animation.ValueAnimator;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class HolderAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The holder is held for the whole animation and handed to the helper on every frame.
     */
    public final BaseViewHolder holder;
    public final int action;

    public HolderAnimatorUpdateListener(BaseViewHolder holder, int n) {
        this.action = n;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.action){
            case 0:
                CloudPhoneSettingFragment$listener$1.updateDragStartBackground(this.holder, valueAnimator);
                break;
            default:
                CloudPhoneSettingFragment$listener$1.updateDragEndBackground(this.holder, valueAnimator);
                break;
        }
    }
}
