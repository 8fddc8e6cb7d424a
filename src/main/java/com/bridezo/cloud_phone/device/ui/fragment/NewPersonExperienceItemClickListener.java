/*
 * Dispatches list-item taps on the new-person experience screen to one of three static handlers,
 * passing adapter, view and position through as received.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class NewPersonExperienceItemClickListener implements OnItemClickListener {
    public final NewPersonExperienceFragment fragment;
    public final int action;

    public NewPersonExperienceItemClickListener(NewPersonExperienceFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Action 0 serves the hot list and 1 the limit list; 2 and any other value fall to
        // onFBuyItemClick.
        switch (action) {
            case 0:
                NewPersonExperienceFragment.onHotItemClick(fragment, adapter, view, position);
                break;
            case 1:
                NewPersonExperienceFragment.onLimitItemClick(fragment, adapter, view, position);
                break;
            default:
                NewPersonExperienceFragment.onFBuyItemClick(fragment, adapter, view, position);
                break;
        }
    }
}
