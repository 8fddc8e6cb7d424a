package com.tencent.tcr.sdk.plugin.utils;

/** Picks the remote tracks an operation applies to (SetRemoteAudioVolumeRunnable) by their id. */
public interface TrackIdMatcher {
    boolean matches(Object trackId);
}
