package com.tencent.tcr.sdk.plugin.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the SDK decodes server texts with. */
public final class Charsets2 {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private Charsets2() {
    }
}
