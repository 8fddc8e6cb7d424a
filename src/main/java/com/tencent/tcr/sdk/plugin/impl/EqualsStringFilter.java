/*
 * Matches a track id that equals the expected string. TextUtils.equals also treats two nulls as
 * equal, and a non-String id throws ClassCastException.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.text.TextUtils;

import com.tencent.tcr.sdk.plugin.utils.TrackIdMatcher;

/**
 * String value equals.
 */
public final class EqualsStringFilter implements TrackIdMatcher {

    public final String expected;

    public EqualsStringFilter(String expected) {
        this.expected = expected;
    }

    @Override
    public final boolean matches(Object trackId) {
        return TextUtils.equals((String) trackId, this.expected);
    }
}
