/*
 * Requests awaiting an ack, keyed by sequence id; shared by the senders, reply handling and
 * TimeoutTask.
 */
package com.tencent.tcr.sdk.plugin.impl;

import java.util.HashMap;

public final class PendingRequestMap {

    public final HashMap<Long, PendingRequest> requests = new HashMap<>();
}
