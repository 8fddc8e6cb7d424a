/*
 * Runs five seconds after an acknowledged request is sent. It removes the pending entry for its id
 * and calls onTimeout, unless a reply has already removed that entry.
 */
package com.tencent.tcr.sdk.plugin.impl;

public final class TimeoutTask implements Runnable {

    public final PendingRequestMap pendingRequests;
    public final long ackRequestSeq;

    public TimeoutTask(PendingRequestMap pendingRequests, long ackRequestSeq) {
        this.pendingRequests = pendingRequests;
        this.ackRequestSeq = ackRequestSeq;
    }

    @Override
    public void run() {
        PendingRequest pendingRequest = pendingRequests.requests.remove(ackRequestSeq);
        if (pendingRequest != null) {
            pendingRequest.callback.onTimeout();
        }
    }
}
