/*
 * Writes width and height as one aligned 8-byte pair of ints and returns its offset.
 */
package com.garritor;

@SuppressWarnings("unused")
public final class StructWriter2 extends Struct {
    public static int writeStruct(BufferBuilder builder, int width, int height) {
        builder.prep(4, 8);
        builder.putInt(height);
        builder.putInt(width);
        return builder.offset();
    }
}
