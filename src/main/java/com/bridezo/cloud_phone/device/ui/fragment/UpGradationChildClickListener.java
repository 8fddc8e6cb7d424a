/*
 * Click router for the upgrade child screen. The action stored at construction selects the default
 * way, special way, pay, policy toggle or description, each a static handler given the fragment
 * and view.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class UpGradationChildClickListener implements View.OnClickListener {
    public final UpGradationChildFragment fragment;
    public final int action;

    public UpGradationChildClickListener(UpGradationChildFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Four actions are named; 4 and any other unlisted value show the description.
        switch (action) {
            case 0:
                UpGradationChildFragment.selectDefaultWay(fragment, view);
                break;
            case 1:
                UpGradationChildFragment.selectSpecialWay(fragment, view);
                break;
            case 2:
                UpGradationChildFragment.onPayClick(fragment, view);
                break;
            case 3:
                UpGradationChildFragment.togglePolicyCheck(fragment, view);
                break;
            default:
                UpGradationChildFragment.showUpGradationDescription(fragment, view);
                break;
        }
    }
}
