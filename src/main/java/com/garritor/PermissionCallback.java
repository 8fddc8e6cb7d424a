package com.garritor;

/**
 * What the capture engine reports while the phone uses this device's microphone or camera:
 * captured audio and encoded frames, stream heads, messages and errors, and the permission it
 * needs the app to ask for.
 */
public interface PermissionCallback {
    void onAudio(byte[] pcm);

    void onInfo(String info);

    void onError(String error);

    void onException(Exception exception, String message);

    void onAudioHead(int mime, int sourceCode, int sampleRate);

    void onVideoHead(int mime, int sourceCode, int sampleRate, byte[] sps, byte[] pps);

    void onMessage(String message);

    /** avType 211 audio, 199/212 video; frameType as the encoder marks it (1 key frame). */
    void onAvData(int avType, int frameType, byte[] frame);

    /** The permission (android.permission.RECORD_AUDIO or CAMERA) capture needs; the SDK's own listeners leave it to the app. */
    default void requestPermission(String permission) {
    }
}
