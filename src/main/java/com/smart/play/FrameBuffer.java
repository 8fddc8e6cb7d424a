package com.smart.play;

/**
 * The latest stream state the cloud phone announced for the player (audio and video capture
 * requests, frame info, the last answer code), kept until the player reads it.
 */
public class FrameBuffer {
    public int answer;
    public int audioType;
    public int audioState;
    public int sampleRate;
    public int videoType;
    public int videoState;
    public int width;
    public int height;
    public int rotation;
    public int fps;
    public int bitrate;

    public synchronized void notifyAnswer(int answer) {
        this.answer = answer;
    }

    public synchronized void pushAudioState(int type, int state, int sampleRate) {
        this.audioType = type;
        this.audioState = state;
        this.sampleRate = sampleRate;
    }

    public synchronized void pushVideoState(int type, int state, int width, int height) {
        this.videoType = type;
        this.videoState = state;
        this.width = width;
        this.height = height;
    }

    public synchronized void pushFrameInfo(int rotation, int fps, int bitrate, int width, int height) {
        this.rotation = rotation;
        this.fps = fps;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }
}
