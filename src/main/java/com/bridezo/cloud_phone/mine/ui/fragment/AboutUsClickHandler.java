package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

/**
 * Click listener for AboutUsFragment, with five actions picked by which.
 */
public final class AboutUsClickHandler implements View.OnClickListener {
    public final AboutUsFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public AboutUsClickHandler(AboutUsFragment aboutUsFragment, int i) {
        this.which = i;
        this.fragment = aboutUsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Values other than 0 to 3 open the log-off dialog, so a stray code leads to account
        // log-off.
        switch (which) {
            case 0:
                AboutUsFragment.onBackClicked(fragment, view);
                return;
            case 1:
                AboutUsFragment.openAgreement(fragment, view);
                return;
            case 2:
                AboutUsFragment.openPrivacy(fragment, view);
                return;
            case 3:
                AboutUsFragment.openRelief(fragment, view);
                return;
            default:
                AboutUsFragment.showLogOffDialog(fragment, view);
                return;
        }
    }
}
