/*
 * Sends one buffer over the data channel registered under a label. It does nothing after stop or
 * when no channel has that label; both cases are only logged.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import java.nio.ByteBuffer;

import app.util.Logger;

import org.twebrtc.DataChannel;

public final class SendDataRunnable implements Runnable {
    public final PeerConnectionClient client;
    public final String label;
    public final ByteBuffer buffer;

    public SendDataRunnable(final PeerConnectionClient client, final String label, final ByteBuffer buffer) {
        this.client = client;
        this.label = label;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        if (client.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "send() mHasStop");
            return;
        }
        final DataChannel sendDataChannel = client.dataChannels.get(label);
        if (sendDataChannel == null) {
            Logger.log(Log.WARN, "PeerConnectionClient", "send() label=" + label + " channel null");
            return;
        }
        // The false flag marks the payload as binary rather than text. The result of send is not
        // checked, so a refused send is not reported.
        final DataChannel.Buffer dataBuffer = new DataChannel.Buffer(buffer, false);
        sendDataChannel.send(dataBuffer);
    }
}
