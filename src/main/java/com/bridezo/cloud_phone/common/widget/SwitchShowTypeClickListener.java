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
    // 0 selects single, 1 four, and any other index nine, through the popup's own handlers.
    switch (index) {
      case 0:
      popupView.selectListShowType(v);
      break;
      case 1:
      popupView.selectGridShowType(v);
      break;
      default:
      popupView.selectOtherShowType(v);
      break;
    }
  }
}
