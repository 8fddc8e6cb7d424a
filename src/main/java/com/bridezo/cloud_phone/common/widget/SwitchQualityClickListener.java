package com.bridezo.cloud_phone.common.widget;

import android.view.View;

/**
 * Routes a click to the quality handler selected by {@code index}.
 */
public final class SwitchQualityClickListener implements View.OnClickListener {
  public final int index;

  public final SwitchQualityPopupView popupView;

  public SwitchQualityClickListener(SwitchQualityPopupView popupView, int index) {
    this.index = index;
    this.popupView = popupView;
  }

  @Override
  public final void onClick(View v) {
    // 0 is smooth, 1 standard and 2 high. Any other index, negatives included, selects super-high.
    // Each runs the popup's own handler for that row.
    switch (index) {
      case 0:
      popupView.selectFirstQuality(v);
      break;
      case 1:
      popupView.selectSecondQuality(v);
      break;
      case 2:
      popupView.selectThirdQuality(v);
      break;
      default:
      popupView.selectDefaultQuality(v);
      break;
    }
  }
}
