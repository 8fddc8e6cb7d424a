package com.tencent.tcr.sdk.plugin.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The text encoding of request bodies, data-channel messages and signatures. */
public final class EncodingConstants {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private EncodingConstants() {
    }
}
