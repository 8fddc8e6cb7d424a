/*
 * Stateless long-click listener; the boolean from MainActivity.disableHapticFeedback tells Android
 * whether the long click was consumed.
 */
package com.bridezo.cloud_phone.common.ui.activity;

import android.view.View;

public final class MainLongClickListener implements View.OnLongClickListener {
    public MainLongClickListener() {
        super();
    }

    @Override
    public final boolean onLongClick(final View view) {
        return MainActivity.disableHapticFeedback(view);
    }
}
