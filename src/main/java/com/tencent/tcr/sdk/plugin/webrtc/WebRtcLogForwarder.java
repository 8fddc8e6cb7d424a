/*
 * Forwards WebRTC log messages to the app Logger, adds "[_WebRTC]" in front of each tag, and maps
 * each WebRTC severity to an Android log level.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import java.util.Locale;

import org.twebrtc.Loggable;
import org.twebrtc.Logging;
import app.util.Logger;

public final class WebRtcLogForwarder implements Loggable {
    @Override
    public final void onLogMessage(String msg, Logging.Severity severity, String tag) {
        // Example: the tag "PeerConnection" becomes "[_WebRTC]PeerConnection".
        String newTag = "[_WebRTC]" + tag;
        switch (severity) {
            case LS_VERBOSE:
                Logger.log(Log.VERBOSE, newTag, msg);
                return;
            case LS_NONE:
            // LS_NONE is logged at debug level, the same as LS_INFO.
            case LS_INFO:
                Logger.log(Log.DEBUG, newTag, msg);
                return;
            case LS_ERROR:
                Logger.error(newTag, msg);
                return;
            case LS_WARNING:
                Logger.log(Log.WARN, newTag, msg);
                return;
        }
        // Reached only for a severity with no case above; the message itself is not logged, only
        // an error that names the severity.
        Locale locale = Locale.ENGLISH;
        Logger.error("[_WebRTC]", "severity:" + severity +
                " for onLogMessage is no exits.");
    }
}
