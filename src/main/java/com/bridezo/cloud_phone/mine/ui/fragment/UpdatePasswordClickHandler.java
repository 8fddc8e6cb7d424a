/*
 * Dispatches a view click to one of four static UpdatePasswordFragment handlers chosen by the
 * which code, passing along the stored fragment and the clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class UpdatePasswordClickHandler implements View.OnClickListener {
    public final UpdatePasswordFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public UpdatePasswordClickHandler(UpdatePasswordFragment updatePasswordFragment, int i) {
        this.which = i;
        this.fragment = updatePasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onBackClicked, 1 onGetCodeClicked and 2 onSubmitClicked. Any other value, such
        // as 3 or 9, toggles through onShowPasswordClicked.
        switch (which) {
            case 0:
                UpdatePasswordFragment.onBackClicked(fragment, view);
                return;
            case 1:
                UpdatePasswordFragment.onGetCodeClicked(fragment, view);
                return;
            case 2:
                UpdatePasswordFragment.onSubmitClicked(fragment, view);
                return;
            default:
                UpdatePasswordFragment.onShowPasswordClicked(fragment, view);
                return;
        }
    }
}
