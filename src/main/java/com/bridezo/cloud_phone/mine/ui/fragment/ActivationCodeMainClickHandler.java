/*
 * Dispatches a view click to one of three static ActivationCodeMainFragment handlers chosen by the
 * which code, passing the stored fragment and the clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class ActivationCodeMainClickHandler implements View.OnClickListener {
    public final ActivationCodeMainFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public ActivationCodeMainClickHandler(ActivationCodeMainFragment activationCodeMainFragment, int i) {
        this.which = i;
        this.fragment = activationCodeMainFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onBackClick and 1 calls onAddClick; any other value, such as 2 or -1, reaches
        // onRenewClick.
        switch (which) {
            case 0:
                ActivationCodeMainFragment.onBackClick(fragment, view);
                return;
            case 1:
                ActivationCodeMainFragment.onAddClick(fragment, view);
                return;
            default:
                ActivationCodeMainFragment.onRenewClick(fragment, view);
                return;
        }
    }
}
