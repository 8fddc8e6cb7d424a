package com.tencent.tcr.sdk.api;

import java.nio.ByteBuffer;

/** Receives the stream's audio as it is played (TcrSession.setAudioSink). */
public interface AudioSink {
    void onAudioData(ByteBuffer data, int size);
}
