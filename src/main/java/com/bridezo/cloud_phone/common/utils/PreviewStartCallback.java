/*
 * Once the preview SDK reports it is initialised, parses the phone's connect JSON into a
 * `BDServerToken` and starts the preview with its server token. The phone and preview are captured
 * at construction, so the callback must be built for the phone that will be shown.
 */
package com.bridezo.cloud_phone.common.utils;

import com.bridezo.cloud_phone.device.data.BDServerToken;
import com.bridezo.cloud_phone.device.data.CloudPhone;
import com.blankj.utilcode.util.GsonUtils;
import com.nortetec.commonplaysdk.BgsPreview;
import com.nortetec.commonplaysdk.BgsPreviewCallback;

/**
 * Starts the preview with the phone's server token once the SDK is initialised.
 */
public final class PreviewStartCallback extends BgsPreviewCallback {
  public final CloudPhone phone;

  public final BgsPreview preview;

  public PreviewStartCallback(CloudPhone phone, BgsPreview preview) {
    this.phone = phone;
    this.preview = preview;
  }

  @Override
  public final void onInitSuccess() {
    // Parsing happens only after init succeeds, so any change to the connect JSON made before that
    // point is still picked up.
    final BDServerToken token = GsonUtils.fromJson(phone.getConnectJson(), BDServerToken.class);
    // When parsing yields null, the preview is simply not started, and no error is reported.
    if (token != null) {
      preview.startPhone(token.getServerToken());
    }
  }
}
