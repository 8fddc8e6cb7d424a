package com.bridezo.cloud_phone.common.widget;

import android.view.View;

/**
 * Id 0 runs onMenuClick8. Any other id runs onMenuClick9, so no id is ignored.
 */
public final class BatchOperationClickListener implements View.OnClickListener {
  public final int id;

  public final BatchOperationPopupView popupView;

  public BatchOperationClickListener(
      BatchOperationPopupView batchOperationPopupView, int id) {
    this.id = id;
    popupView = batchOperationPopupView;
  }

  @Override
  public final void onClick(View view) {
    switch (id) {
      case 0:
        BatchOperationPopupView.onMenuClick8(popupView, view);
        break;
      default:
        BatchOperationPopupView.onMenuClick9(popupView, view);
        break;
    }
  }
}
