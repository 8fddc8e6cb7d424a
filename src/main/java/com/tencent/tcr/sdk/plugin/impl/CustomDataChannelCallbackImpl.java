/*
 * Receives the result of a custom data channel connection request for its owning
 * CustomDataChannelImpl and reports it to that owner's observer, tagged with the owner's port. A
 * body that parses to a ConnectResponse with code 0 leads to onConnected; a parse failure, a
 * non-zero code or a timeout each lead to onError with code 102001.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Log;

import app.util.Logger;

import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.ConnectResponse;

public final class CustomDataChannelCallbackImpl implements CustomChannelCallback {
    private static final String TAG = "CustomDataChannelImpl";

    /**
     * mObserver and mPort are read from the owner when each callback runs, not copied when this
     * object is built.
     */
    public final CustomDataChannelImpl owner;

    public CustomDataChannelCallbackImpl(CustomDataChannelImpl owner) {
        this.owner = owner;
    }

    @Override   // CustomChannelCallback
    public void onResponse(String body, Object extra) {
        ConnectResponse rsp = (ConnectResponse) JsonHelper.fromJson(body, ConnectResponse.class, true);
        // A body that does not parse to a ConnectResponse is reported as an error instead of being
        // treated as success.
        if (rsp == null) {
            Logger.error(TAG, "requestWebRTCToCloudAppConnection() onResponse() fromJson fail.");
            CustomDataChannelImpl customDataChannel = owner;
            customDataChannel.mObserver.onError(customDataChannel.mPort, 102001, "parse rsp fail");
            return;
        }
        // Any non-zero code counts as failure, and the code is placed in the error message.
        if (rsp.code != 0) {
            Logger.error(TAG, "requestWebRTCToCloudAppConnection() onResponse() resp.code=" +
                    rsp.code);
            CustomDataChannelImpl customDataChannel = owner;
            customDataChannel.mObserver.onError(customDataChannel.mPort, 102001, "rsp.code=" +
                    rsp.code);
            return;
        }
        Logger.log(Log.INFO, TAG, "requestWebRTCToCloudAppConnection() onResponse() success. " +
                "mPort=" + owner.mPort);
        CustomDataChannelImpl customDataChannel = owner;
        customDataChannel.mObserver.onConnected(customDataChannel.mPort);
    }

    @Override   // CustomChannelCallback
    public void onTimeout() {
        // Logged at INFO level, but still reported to the observer as an error with the same code
        // 102001.
        Logger.log(Log.INFO, TAG, "connect CustomDataChannel " + owner.mPort + " timeout!");
        CustomDataChannelImpl customDataChannel = owner;
        customDataChannel.mObserver.onError(customDataChannel.mPort, 102001,
                "create CustomDataChannel timeout.");
    }
}
