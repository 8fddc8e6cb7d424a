/*
 * Dispatches a click to one of three static `PrivacyPolicyFragment` handlers chosen by `index`,
 * passing the captured fragment and the clicked view. Index 0 and 1 pick the first two handlers;
 * anything else runs `onCloseClick`.
 */
package com.bridezo.cloud_phone.common.ui.fragment;

import android.view.View;

/**
 * Routes a click to the fragment handler selected by {@code index}.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
  public final int index;

  /**
   * Passed as the first argument to each handler.
   */
  public final PrivacyPolicyFragment fragment;

  public PrivacyPolicyClickListener(PrivacyPolicyFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (index) {
      case 0:
      PrivacyPolicyFragment.onAgreeClick(fragment, v);
      break;
      case 1:
      PrivacyPolicyFragment.onDisagreeClick(fragment, v);
      break;
      // Any index other than 0 or 1, including negatives, ends here.
      default:
      PrivacyPolicyFragment.onCloseClick(fragment, v);
      break;
    }
  }
}
