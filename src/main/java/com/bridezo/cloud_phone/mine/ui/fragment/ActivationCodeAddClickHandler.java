/*
 * Maps a view click to one of four static ActivationCodeAddFragment handlers by the which code,
 * passing along the stored fragment and the clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class ActivationCodeAddClickHandler implements View.OnClickListener {
    public final ActivationCodeAddFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public ActivationCodeAddClickHandler(ActivationCodeAddFragment activationCodeAddFragment, int i) {
        this.which = i;
        this.fragment = activationCodeAddFragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 1 goes through parseAndSubmitCodes and 2 calls openAddedCodes. Any value other than
        // 0, 1 or 2, such as 3, 7 or -1, reaches submitCodes directly.
        switch (which) {
            case 0:
                ActivationCodeAddFragment.onBackClick(fragment, view);
                return;
            case 1:
                ActivationCodeAddFragment.parseAndSubmitCodes(fragment, view);
                return;
            case 2:
                ActivationCodeAddFragment.openAddedCodes(fragment, view);
                return;
            default:
                ActivationCodeAddFragment.submitCodes(fragment, view);
                return;
        }
    }
}
