/*
 * Dispatches a view click to one of three static ActivationResultFragment handlers picked by the
 * which code, forwarding the stored fragment and the clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class ActivationResultClickHandler implements View.OnClickListener {
    public final ActivationResultFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public ActivationResultClickHandler(ActivationResultFragment activationResultFragment, int i) {
        this.which = i;
        this.fragment = activationResultFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onBackClick and 1 calls toggleExpand; any other value, for example 2 or 8,
        // reaches onCloseClick.
        switch (which) {
            case 0:
                ActivationResultFragment.onBackClick(fragment, view);
                return;
            case 1:
                ActivationResultFragment.toggleExpand(fragment, view);
                return;
            default:
                ActivationResultFragment.onCloseClick(fragment, view);
                return;
        }
    }
}
