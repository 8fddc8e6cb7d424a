/*
 * Swaps the platform AudioTrack inside WebRTC's audio output for an AudioTrackProxy built around
 * it. injectAudioTrackProxy reads the device module's audioOutput field and loads WebRtcAudioTrack
 * by name. It then reads that class's audioTrack field, wraps the track and writes the proxy back
 * into the same field. The proxy is built with this manager, whose volatile audioSink and enabled
 * fields are the shared state other threads may change.
 */
package com.tencent.tcr.sdk.plugin.manager;

import android.media.AudioTrack;
import android.util.Log;

import app.util.Logger;

import com.tencent.tcr.sdk.hide.utils.ReflectUtils;

import java.lang.reflect.Field;

import org.twebrtc.audio.JavaAudioDeviceModule;

public final class AudioTrackManager {
    private static final String TAG = "AudioTrackManager";

    /**
     * Assigned as soon as the proxy is built, so it is non-null even when the reflective write
     * below fails.
     */
    public AudioTrackProxy audioTrackProxy;
    /** Shown each buffer the session plays (the app's AudioSink through AudioSinkAdapter). */
    public volatile AudioTrackListener audioSink;
    /** Audio playing on; off plays silence (TcrSession.setEnableAudioPlaying). */
    public volatile boolean enabled = true;

    /**
     * Replaces the AudioTrack inside WebRTC's audio output with an AudioTrackProxy via reflection.
     */
    public final void injectAudioTrackProxy(JavaAudioDeviceModule audioDeviceModule) {
        Object webRtcAudioTrack = ReflectUtils.getFieldValue(
            JavaAudioDeviceModule.class,
            "audioOutput",
            audioDeviceModule
        );
        // Each failed step logs and returns before any write, which leaves WebRTC's original track
        // in place.
        if (webRtcAudioTrack == null) {
            Logger.error(TAG, "get webRtcAudioTrack from JavaAudioDeviceModule failed");
            return;
        }

        ClassLoader classLoader = AudioTrackManager.class.getClassLoader();
        Class trackClass = null;
        try {
            trackClass = Class.forName("org.twebrtc.audio.WebRtcAudioTrack", true, classLoader);
        } catch (Throwable e) {
            // A failed class lookup is only logged; the null check below then ends the injection.
            Logger.log(Log.WARN, "ReflectUtils",
                "fail to get audioTrack of org.twebrtc.audio.WebRtcAudioTrack because " + e.getMessage()
                + " cause:" + e.getCause());
        }
        Object audioTrack = null;
        if (trackClass != null) {
            audioTrack = ReflectUtils.getFieldValue(trackClass, "audioTrack", webRtcAudioTrack);
        }
        // With no track to wrap, there is nothing to inject.
        if (audioTrack == null) {
            Logger.error(TAG, "get audioTrack from WebRtcAudioTrack failed");
            return;
        }

        AudioTrackProxy proxy = audioTrackProxy = new AudioTrackProxy(this, (AudioTrack) audioTrack);
        ClassLoader targetClassLoader = AudioTrackManager.class.getClassLoader();
        Class targetClass;
        try {
            // Looked up again for the write; with the same loader it gives the same class.
            targetClass = Class.forName("org.twebrtc.audio.WebRtcAudioTrack", true, targetClassLoader);
        } catch (Throwable e) {
            Logger.log(Log.WARN, "ReflectUtils",
                "fail to set field audioTrack of org.twebrtc.audio.WebRtcAudioTrack because " + e.getMessage()
                + " cause:" + e.getCause());
            Logger.error(TAG, "set AudioTrackProxy to WebRtcAudioTrack failed");
            return;
        }
        try {
            Field field = ReflectUtils.getField(targetClass, "audioTrack");
            // setAccessible lets the write reach the field even if it is not public.
            field.setAccessible(true);
            field.set(webRtcAudioTrack, proxy);
        } catch (Throwable e) {
            Logger.log(Log.WARN, "ReflectUtils",
                "fail to set field audioTrack of " + targetClass + " with " + webRtcAudioTrack
                + " and scope 2 because " + e.getMessage() + " cause:" + e.getCause());
            Logger.error(TAG, "set AudioTrackProxy to WebRtcAudioTrack failed");
            return;
        }
        Logger.log(Log.INFO, TAG, "set AudioTrackProxy to WebRtcAudioTrack success");
    }
}
