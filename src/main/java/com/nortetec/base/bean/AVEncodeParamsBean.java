package com.nortetec.base.bean;

/** Encoder settings for the camera and microphone streams the SDK sends to the cloud phone. */
public class AVEncodeParamsBean {
    public int width;
    public int height;
    public int videoBitrate;
    public int fps;
    public int iFrameInterval;
    public long repeatPreviousFrameAfter;
    public boolean isSaveVideoData;
    public int audioBitrate;
    public int sampleRate;
    public int channelCount;
    public boolean isSaveAudioData;
    public int audioSource;
}
