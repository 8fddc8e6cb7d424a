/*
 * Accepts track ids unless the whole id contains a bar and ends in A, so videoA passes and x|A
 * does not.
 */
package com.tencent.tcr.sdk.plugin.impl;

import java.util.regex.Pattern;

import com.tencent.tcr.sdk.plugin.utils.TrackIdMatcher;

/**
 * 匹配不符合 .*[|].*A 模式的字符串
 */
public final class NonPatternAFilter implements TrackIdMatcher {

    @Override
    public final boolean matches(Object trackId) {
        return !Pattern.matches(".*[|].*A", (String) trackId);
    }
}
