/*
 * Implements Umeng's share listener by routing each of its four callbacks to a private method,
 * chosen by whether `index` is 0 or anything else. Each callback checks `index` on its own, so the
 * two groups of private methods never mix within one instance. The private methods hold no
 * statements, so no callback changes any state or calls out.
 */
package com.bridezo.cloud_phone.common.utils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareListenerAdapter implements UMShareListener {
  /**
   * Only 0 is tested for; every other value, negatives included, takes the second route in all
   * four callbacks.
   */
  public final int index;

  public ShareListenerAdapter(int index) {
    this.index = index;
  }

  private final void onShareSuccess(SHARE_MEDIA share_media) {
  }

  private final void onShareCancelled(SHARE_MEDIA share_media) {
  }

  private final void onShareFailure(SHARE_MEDIA share_media, Throwable throwable) {
  }

  private final void onShareError(SHARE_MEDIA share_media, Throwable throwable) {
  }

  private final void onShareException(SHARE_MEDIA share_media, Throwable throwable) {
  }

  private final void onShareStarted(SHARE_MEDIA share_media) {
  }

  private final void onShareDone(SHARE_MEDIA share_media) {
  }

  private final void onShareResultLogged(SHARE_MEDIA share_media) {
  }

  private final void onShareBegin(SHARE_MEDIA share_media) {
  }

  private final void onShareEnd(SHARE_MEDIA share_media) {
  }

  private final void onShareFinish(SHARE_MEDIA share_media) {
  }

  private final void onSharePending(SHARE_MEDIA share_media) {
  }

  @Override
  public final void onCancel(SHARE_MEDIA media) {
    // Index 0 routes the cancel to `onShareCancelled`; any other index routes it to
    // `onShareBegin`.
    switch (index) {
      case 0:
      onShareCancelled(media);
      break;
      default:
      onShareBegin(media);
      break;
    }
  }

  @Override
  public final void onError(SHARE_MEDIA media, Throwable throwable) {
    // Index 0 passes both media and throwable to `onShareException`; any other index calls
    // `onShareEnd`, which receives only the media.
    switch (index) {
      case 0:
      onShareException(media, throwable);
      break;
      default:
      onShareEnd(media);
      break;
    }
  }

  @Override
  public final void onResult(SHARE_MEDIA media) {
    // Index 0 routes the result to `onShareStarted`; any other index routes it to
    // `onShareResultLogged`.
    switch (index) {
      case 0:
      onShareStarted(media);
      break;
      default:
      onShareResultLogged(media);
      break;
    }
  }

  @Override
  public final void onStart(SHARE_MEDIA media) {
    // Index 0 routes the start to `onShareSuccess`; any other index routes it to `onShareFinish`.
    switch (index) {
      case 0:
      onShareSuccess(media);
      break;
      default:
      onShareFinish(media);
      break;
    }
  }
}
