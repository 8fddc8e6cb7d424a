package com.smart.play;

/** One encoded audio or video frame queued for the player's decoder. */
public class DecoderInputBuffer {
    public byte[] data;

    public DecoderInputBuffer(byte[] data) {
        this.data = data;
    }
}
