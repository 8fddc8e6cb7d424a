package com.tencent.tcr.sdk.plugin.impl;

import java.util.concurrent.ScheduledFuture;

/**
 * A data-channel request waiting for its ack: what was sent, who is told, the timeout to cancel,
 * and when it was sent (half the time to its ack is the channel's delay).
 */
public final class PendingRequest {
    public final Object request;
    public final CustomChannelCallback callback;
    public final ScheduledFuture timeoutFuture;
    public final long timestamp = System.currentTimeMillis();

    public PendingRequest(Object request, CustomChannelCallback callback, ScheduledFuture timeoutFuture) {
        this.request = request;
        this.callback = callback;
        this.timeoutFuture = timeoutFuture;
    }
}
