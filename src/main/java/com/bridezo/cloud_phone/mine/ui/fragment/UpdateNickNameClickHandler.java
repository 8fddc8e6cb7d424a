/*
 * Dispatches a view click to one of three static UpdateNickNameFragment handlers picked by the
 * which code, forwarding the stored fragment and the clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class UpdateNickNameClickHandler implements View.OnClickListener {
    public final UpdateNickNameFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public UpdateNickNameClickHandler(UpdateNickNameFragment updateNickNameFragment, int i) {
        this.which = i;
        this.fragment = updateNickNameFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onBackClicked and 1 calls onClearClicked; any other value, for example 2 or -1,
        // reaches onSaveClicked.
        switch (which) {
            case 0:
                UpdateNickNameFragment.onBackClicked(fragment, view);
                return;
            case 1:
                UpdateNickNameFragment.onClearClicked(fragment, view);
                return;
            default:
                UpdateNickNameFragment.onSaveClicked(fragment, view);
                return;
        }
    }
}
