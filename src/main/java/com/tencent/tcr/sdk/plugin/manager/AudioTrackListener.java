package com.tencent.tcr.sdk.plugin.manager;

import java.nio.ByteBuffer;

/** Gets the PCM the session plays, as AudioTrackProxy writes it (before any muting). */
public interface AudioTrackListener {
    void onAudioData(ByteBuffer data, int size);
}
