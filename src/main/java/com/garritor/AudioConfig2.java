package com.garritor;

public class AudioConfig2 {
    public int sampleRate;
    public boolean isSaveAudioData;
    public int bitRate;
    public int channelCount;

}
