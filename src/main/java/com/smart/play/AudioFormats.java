package com.smart.play;

import java.util.List;

/** The audio format of a stream as the player decodes it: mime, channels, sample rate, profile, codec data. */
public class AudioFormats {
    public final String mime;
    public final int channelCount;
    public final int sampleRate;
    public final int profile;
    public final List<byte[]> codecData;

    private AudioFormats(String mime, int channelCount, int sampleRate, int profile, List<byte[]> codecData) {
        this.mime = mime;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.profile = profile;
        this.codecData = codecData;
    }

    public static AudioFormats create(String mime, int channelCount, int sampleRate, int profile, List<byte[]> codecData) {
        return new AudioFormats(mime, channelCount, sampleRate, profile, codecData);
    }
}
