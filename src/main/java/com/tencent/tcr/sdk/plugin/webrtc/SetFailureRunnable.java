/*
 * On the executor, this turns a failed SDP set into a session stop with code 104007 and the error
 * text, unless the client has already stopped.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import com.tencent.tcr.sdk.plugin.impl.TcrSessionImpl;

import app.util.Logger;

public final class SetFailureRunnable implements Runnable {
    public final String error;
    public final LocalSdpObserver observer;

    public SetFailureRunnable(LocalSdpObserver observer, String s) {
        this.observer = observer;
        this.error = s;
    }

    @Override
    public final void run() {
        final PeerConnectionClient client = observer.client;
        // After a stop, the failure is dropped and doStop is not called.
        if (client.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "onSetFailure() mHasStop");
            return;
        }

        TcrSessionImpl eventListener = client.eventListener;
        String message = "setSDP error: " + this.error;
        eventListener.doStop(104007, "onPeerConnectionError() " + message);
    }
}
