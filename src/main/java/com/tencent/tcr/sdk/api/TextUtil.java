package com.tencent.tcr.sdk.api;

/** String building helpers of the SDK. */
public final class TextUtil {
    private TextUtil() {
    }

    /** The builder's text followed by s and s1. */
    public static String concat(StringBuilder builder, String s, String s1) {
        return builder.append(s).append(s1).toString();
    }
}
