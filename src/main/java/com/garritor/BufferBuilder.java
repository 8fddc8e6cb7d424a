package com.garritor;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The SDKs' FlatBuffers builder: the FlatBuffers runtime's builder with the few shorthands the
 * SDK code calls.
 */
public class BufferBuilder extends FlatBufferBuilder {
    public BufferBuilder(int initialSize) {
        super(initialSize);
    }

    /** Field o holds the offset x (always written). */
    public void addOffset(int o, int x) {
        addOffset(o, x, 0);
    }

    /** Field o holds the boolean x, left out when it equals the default d. */
    public void addBool(int o, boolean x, boolean d) {
        addBoolean(o, x, d);
    }

    /** A vector of ints, first element first. */
    public int createIntVector(int[] data) {
        startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            addInt(data[i]);
        }
        return endVector();
    }

    /** The finished buffer's bytes. */
    public byte[] toBytes() {
        return sizedByteArray();
    }
}
