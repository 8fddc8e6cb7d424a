/*
 * Click listener that forwards its MainActivity and the clicked view to one of two
 * highlight-dismiss handlers.
 */
package com.bridezo.cloud_phone.common.ui.activity;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;
    public MainClickListener(final MainActivity activity, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 picks onHighLightDismissClick; every other kind picks
        // onMineHighlightDismissClick.
        switch (kind) {
            case 0: {
                MainActivity.onHighLightDismissClick(activity, view);
                return;
            }
            default: {
                MainActivity.onMineHighlightDismissClick(activity, view);
            }
        }
    }
}
