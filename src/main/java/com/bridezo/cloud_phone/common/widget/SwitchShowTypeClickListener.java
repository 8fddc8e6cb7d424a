package com.bridezo.cloud_phone.common.widget;

import android.view.View;

/**
 * Routes a click to the show-type handler selected by {@code index}.
 */
public final class SwitchShowTypeClickListener implements View.OnClickListener {
  public final int index;

  public final SwitchShowTypePopupView popupView;

  public SwitchShowTypeClickListener(SwitchShowTypePopupView popupView, int index) {
    this.index = index;
    this.popupView = popupView;
  }

  @Override
  public final void onClick(View v) {
    // 0 selects single, 1 four, and any other index nine. The popup is passed to each static
    // handler.
    switch (index) {
      case 0:
      SwitchShowTypePopupView.onSingleClick(popupView, v);
      break;
      case 1:
      SwitchShowTypePopupView.onFourClick(popupView, v);
      break;
      default:
      SwitchShowTypePopupView.onNineClick(popupView, v);
      break;
    }
  }
}
