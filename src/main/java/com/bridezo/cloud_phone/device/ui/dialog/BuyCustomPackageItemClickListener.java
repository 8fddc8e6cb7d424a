/*
 * Forwards list-item taps from the custom-package sheet's adapters to one of its static handlers,
 * passing adapter, tapped view and position unchanged. One class serves several lists, and the
 * action given when the listener is attached chooses package, game, custom package, model or
 * version handling.
 */
package com.bridezo.cloud_phone.device.ui.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class BuyCustomPackageItemClickListener implements OnItemClickListener {
    public final BuyCustomPackageBottomSheet sheet;
    public final int action;

    public BuyCustomPackageItemClickListener(BuyCustomPackageBottomSheet sheet, int action) {
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Values 0 to 3 are matched explicitly; 4 and every other value reach onVersionItemClick.
        switch (action) {
            case 0:
                BuyCustomPackageBottomSheet.onPackageItemClick(sheet, adapter, view, position);
                break;
            case 1:
                BuyCustomPackageBottomSheet.onGameItemClick(sheet, adapter, view, position);
                break;
            case 2:
                BuyCustomPackageBottomSheet.onCustomPackageItemClick(sheet, adapter, view, position);
                break;
            case 3:
                BuyCustomPackageBottomSheet.onModelItemClick(sheet, adapter, view, position);
                break;
            default:
                BuyCustomPackageBottomSheet.onVersionItemClick(sheet, adapter, view, position);
                break;
        }
    }
}
