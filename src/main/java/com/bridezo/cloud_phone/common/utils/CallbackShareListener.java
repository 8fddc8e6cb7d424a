/*
 * Adapts Umeng's share listener to a `GroupCallback`, turning each reported outcome into one int
 * code. `onStart` reports nothing, so codes arrive only for success, error and cancel.
 */
package com.bridezo.cloud_phone.common.utils;

import com.bridezo.cloud_phone.common.base.GroupCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Reports share results as codes: 0 success, 1 error, 2 cancel.
 */
public final class CallbackShareListener implements UMShareListener {
  /**
   * Receives the outcome code; the `Throwable` from `onError` and the share platform are not
   * passed on.
   */
  public final GroupCallback callback;

  public CallbackShareListener(GroupCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onCancel(SHARE_MEDIA s) {
    callback.callback(2);
  }

  @Override
  public final void onError(SHARE_MEDIA s, Throwable e) {
    callback.callback(1);
  }

  @Override
  public final void onResult(SHARE_MEDIA s) {
    callback.callback(0);
  }

  /**
   * Deliberately reports nothing, so a start is never mistaken for one of the three outcome codes.
   */
  @Override
  public final void onStart(SHARE_MEDIA share_media) {
  }
}
