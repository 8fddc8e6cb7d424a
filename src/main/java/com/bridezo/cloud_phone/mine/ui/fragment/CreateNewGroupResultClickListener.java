/*
 * Sends a View click to CreateNewGroupResultFragment using an action code fixed at construction.
 * Code 0 calls onBackClick, and every other value calls onConfirmClick, with the fragment and the
 * clicked view passed through.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class CreateNewGroupResultClickListener implements View.OnClickListener {

    public final CreateNewGroupResultFragment fragment;
    public final int action;

    public CreateNewGroupResultClickListener(CreateNewGroupResultFragment fragment, int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CreateNewGroupResultFragment.onBackClick(this.fragment, view);
                break;
            default:
                CreateNewGroupResultFragment.onConfirmClick(this.fragment, view);
                break;
        }
    }
}
