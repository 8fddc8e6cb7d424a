/*
 * Adapts FlatBuffers' UTF-8 helper to Utf8Codec: each of the three overrides hands its arguments
 * straight to the helper and returns its result.
 */
package com.garritor;

import java.nio.ByteBuffer;

/** The UTF-8 codec Utf8Codec.getInstance() hands out: FlatBuffers' own (com.google.flatbuffers.Utf8). */
public class SearchToggleClickListener extends Utf8Codec {
    /**
     * Taken once per object from Utf8.getDefault() and used by every override.
     */
    private final com.google.flatbuffers.Utf8 utf8 = com.google.flatbuffers.Utf8.getDefault();

    @Override
    public int encodedLength(CharSequence sequence) {
        return utf8.encodedLength(sequence);
    }

    @Override
    public String decode(ByteBuffer buffer, int offset, int length) {
        return utf8.decodeUtf8(buffer, offset, length);
    }

    @Override
    public void encode(CharSequence sequence, ByteBuffer buffer) {
        utf8.encodeUtf8(sequence, buffer);
    }
}
