/*
 * Dispatches a view click to one of four static TransferResultFragment handlers chosen by the
 * which code, passing along the stored fragment and the clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class TransferResultClickHandler implements View.OnClickListener {
    public final TransferResultFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public TransferResultClickHandler(TransferResultFragment transferResultFragment, int i) {
        this.which = i;
        this.fragment = transferResultFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onBackClicked, 1 onCopyClicked and 2 onContactServiceClicked. Any other value,
        // such as 3 or 11, reaches onFinishClicked.
        switch (which) {
            case 0:
                TransferResultFragment.onBackClicked(fragment, view);
                return;
            case 1:
                TransferResultFragment.onCopyClicked(fragment, view);
                return;
            case 2:
                TransferResultFragment.onContactServiceClicked(fragment, view);
                return;
            default:
                TransferResultFragment.onFinishClicked(fragment, view);
                return;
        }
    }
}
