/*
 * Click listener for UpGradationMainFragment that forwards the fragment and the clicked view to a
 * page-selection handler for ids 0 to 3, and to initView$lambda$7$lambda$5 for any other id.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class UpGradationMainClickListener implements android.view.View.OnClickListener {
    public final int classId;
    public final UpGradationMainFragment fragment;

    public UpGradationMainClickListener(UpGradationMainFragment upGradationMainFragment, int i) {
        this.classId = i;
        this.fragment = upGradationMainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // For example, id 2 runs selectPage2$lambda$2, while id 4 and id -1 both run the initView
        // handler. Each selectPage handler is reached by exactly one id.
        switch (this.classId) {
            case 0:
                UpGradationMainFragment.selectPage0$lambda$0(this.fragment, view);
                return;
            case 1:
                UpGradationMainFragment.selectPage1$lambda$1(this.fragment, view);
                return;
            case 2:
                UpGradationMainFragment.selectPage2$lambda$2(this.fragment, view);
                return;
            case 3:
                UpGradationMainFragment.selectPage3$lambda$3(this.fragment, view);
                return;
            default:
                UpGradationMainFragment.initView$lambda$7$lambda$5(this.fragment, view);
                return;
        }
    }
}
