package com.garritor;

public class CaptureConfig {
    public int audioBitrate;
    public int sampleRate;
    public int channelCount;
    public boolean isSaveAudioData;
    public int width;
    public int height;
    public int videoBitrate;
    public int fps;
    public int iFrameInterval;
    public int repeatPreviousFrameAfter;
    public boolean isSaveVideoData;

}
