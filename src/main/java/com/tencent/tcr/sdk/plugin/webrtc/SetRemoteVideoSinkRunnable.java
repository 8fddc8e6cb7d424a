/*
 * Attaches a video sink to the remote video track and replaces any sink attached earlier. Before
 * the track exists, it only stores the sink in the client. It does nothing after stop.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import app.util.Logger;

import org.twebrtc.VideoSink;

public final class SetRemoteVideoSinkRunnable implements Runnable {
    public final PeerConnectionClient client;
    public final VideoSink sink;

    public SetRemoteVideoSinkRunnable(final PeerConnectionClient client, final VideoSink sink) {
        this.client = client;
        this.sink = sink;
    }

    @Override
    public void run() {
        if (client.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "setRemoteVideoSinkInner() mHasStop");
            return;
        }
        if (client.remoteVideoTrack == null) {
            // No remote track yet: keep the sink until the track arrives.
            client.videoSink = sink;
            Logger.log(Log.INFO, "PeerConnectionClient", "setRemoteVideoSinkInner() cache");
            return;
        }
        // The old sink is removed first so frames never reach two sinks.
        if (client.videoSink != null) {
            client.remoteVideoTrack.removeSink(client.videoSink);
            Logger.log(Log.INFO, "PeerConnectionClient", "setRemoteVideoSinkInner() remove");
        }
        // A null sink only detaches the old one, and videoSink keeps its earlier value in that
        // case.
        if (sink != null) {
            client.remoteVideoTrack.addSink(sink);
            client.videoSink = sink;
            Logger.log(Log.INFO, "PeerConnectionClient", "setRemoteVideoSinkInner() add");
        }
    }
}
