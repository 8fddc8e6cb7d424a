/*
 * Dispatches clicks on the standard package screen to one of twelve static handlers, each for a
 * switch from one VIP tier to another. The action fixed at construction picks which handler runs,
 * and the fragment and view pass through unchanged.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class StandardPackageClickListener implements View.OnClickListener {
    public final StandardPackageFragment fragment;
    public final int action;

    public StandardPackageClickListener(StandardPackageFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Action numbers do not follow tier order. 0 is tier 1 to 2 and 1 is 3 to 4. Actions 2 to
        // 4 are 4 to 1, 4 to 2 and 4 to 3. Actions 5 to 10 are 1 to 3, 1 to 4, 2 to 1, 2 to 3, 2
        // to 4 and 3 to 1.
        switch (action) {
            case 0:
                StandardPackageFragment.onVip1ToVip2Click(fragment, view);
                break;
            case 1:
                StandardPackageFragment.onVip3ToVip4Click(fragment, view);
                break;
            case 2:
                StandardPackageFragment.onVip4ToVip1Click(fragment, view);
                break;
            case 3:
                StandardPackageFragment.onVip4ToVip2Click(fragment, view);
                break;
            case 4:
                StandardPackageFragment.onVip4ToVip3Click(fragment, view);
                break;
            case 5:
                StandardPackageFragment.onVip1ToVip3Click(fragment, view);
                break;
            case 6:
                StandardPackageFragment.onVip1ToVip4Click(fragment, view);
                break;
            case 7:
                StandardPackageFragment.onVip2ToVip1Click(fragment, view);
                break;
            case 8:
                StandardPackageFragment.onVip2ToVip3Click(fragment, view);
                break;
            case 9:
                StandardPackageFragment.onVip2ToVip4Click(fragment, view);
                break;
            case 10:
                StandardPackageFragment.onVip3ToVip1Click(fragment, view);
                break;
            // 11, and any value outside 0 to 10, maps to the tier 3 to 2 handler.
            default:
                StandardPackageFragment.onVip3ToVip2Click(fragment, view);
                break;
        }
    }
}
