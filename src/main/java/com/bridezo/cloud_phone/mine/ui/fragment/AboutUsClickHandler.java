/*
 * Turns a view click into one of five AboutUsFragment actions, picked by the which code given at
 * construction, and hands the clicked view to the fragment's own method.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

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
        // Codes 0 to 3 call onBackClicked, openAgreement, openPrivacy and openRelief; any other
        // value, such as 4, 9 or -1, falls to showLogOffDialog.
        switch (which) {
            case 0:
                fragment.onBackClicked(view);
                return;
            case 1:
                fragment.openAgreement(view);
                return;
            case 2:
                fragment.openPrivacy(view);
                return;
            case 3:
                fragment.openRelief(view);
                return;
            default:
                fragment.showLogOffDialog(view);
                return;
        }
    }
}
