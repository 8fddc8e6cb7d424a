package com.tencent.tcr.sdk.plugin.utils;

import java.util.concurrent.atomic.AtomicLong;

/** Sequence ids of the requests sent on the data channels; the first is 1. */
public final class SeqIdGenerator {
    public static final AtomicLong counter = new AtomicLong();

    private SeqIdGenerator() {
    }
}
