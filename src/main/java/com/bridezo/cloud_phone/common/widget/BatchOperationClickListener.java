/*
 * Routes a click to one of two selection handlers on a BatchOperationPopupView, so one listener
 * class can serve both buttons, each instance tied to its handler by the id fixed at construction.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

/**
 * Id 0 runs onSelectAllClick. Any other id runs onSelectInverseClick, so no id is ignored.
 */
public final class BatchOperationClickListener implements View.OnClickListener {
  public final int id;

  public final BatchOperationPopupView popupView;

  /**
   * Both fields are final, so the handler chosen for an instance never changes.
   */
  public BatchOperationClickListener(
      BatchOperationPopupView batchOperationPopupView, int id) {
    this.id = id;
    popupView = batchOperationPopupView;
  }

  @Override
  public final void onClick(View view) {
    switch (id) {
      case 0:
        popupView.onSelectAllClick(view);
        break;
      default:
        popupView.onSelectInverseClick(view);
        break;
    }
  }
}
