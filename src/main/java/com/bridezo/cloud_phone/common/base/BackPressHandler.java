/*
 * Back-press callback created enabled, so while registered it takes each back press and hands it
 * to the fragment's goBack().
 */
package com.bridezo.cloud_phone.common.base;

import androidx.activity.OnBackPressedCallback;

public final class BackPressHandler extends OnBackPressedCallback {
    public final BaseSupportFragment fragment;
    public BackPressHandler(final BaseSupportFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        this.fragment.goBack();
    }
}
