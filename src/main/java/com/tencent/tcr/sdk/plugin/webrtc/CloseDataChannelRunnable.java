/*
 * Closes one data channel by label and drops it from the client's channel map; it does nothing
 * after stop or for a label with no channel.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import app.util.Logger;

import com.bridezo.cloud_phone.common.utils.ViewUtils;

import org.twebrtc.DataChannel;

public final class CloseDataChannelRunnable implements Runnable {

    public final PeerConnectionClient client;
    public final String label;

    public CloseDataChannelRunnable(final PeerConnectionClient client, final String label) {
        this.client = client;
        this.label = label;
    }

    @Override
    public void run() {
        if (client.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "closeDataChannelInner() mHasStop");
            return;
        }
        final DataChannel dataChannel = client.dataChannels.get(label);
        if (null == dataChannel) {
            ViewUtils.sendEventLog(Log.DEBUG, "closeDataChannelInner() dataChannel=null label=", label, "PeerConnectionClient");
            return;
        }
        Logger.log(Log.INFO, "PeerConnectionClient", "closeDataChannelInner() label=" + label);
        // The observer is removed first so no callbacks arrive during close. Dispose comes last
        // because the native object must not be used afterwards. Removing the map entry makes
        // later sends for this label find no channel and return.
        dataChannel.unregisterObserver();
        dataChannel.close();
        dataChannel.dispose();
        client.dataChannels.remove(label);
    }
}
