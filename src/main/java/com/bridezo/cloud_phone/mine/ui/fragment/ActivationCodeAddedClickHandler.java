/*
 * Routes a click to one of two static ActivationCodeAddedFragment handlers, giving each the stored
 * fragment and the clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class ActivationCodeAddedClickHandler implements View.OnClickListener {
    // Selects which click action of the fragment this listener runs.
    public final int which;
    /**
     * Fixed at construction, so each handler stays tied to the one fragment it was built for.
     */
    public final ActivationCodeAddedFragment fragment;

    public ActivationCodeAddedClickHandler(ActivationCodeAddedFragment activationCodeAddedFragment, int i) {
        this.which = i;
        this.fragment = activationCodeAddedFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only code 0 calls onBackClick; any other code, for example 1 or 7, calls onClearClick.
        switch (this.which) {
            case 0:
                ActivationCodeAddedFragment.onBackClick(this.fragment, view);
                return;
            default:
                ActivationCodeAddedFragment.onClearClick(this.fragment, view);
                return;
        }
    }
}
