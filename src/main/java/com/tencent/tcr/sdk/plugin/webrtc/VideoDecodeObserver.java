/*
 * A VideoDecoder.DecoderObserver that logs decoder creation, init and error events at debug level.
 * Only decode errors reach the TcrReporter, as a log line and, for two statuses, as a
 * "decode_failed" metric.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import com.tencent.tcr.sdk.plugin.manager.NetworkQueueHolder;
import com.tencent.tcr.sdk.plugin.manager.TcrReporter;

import org.twebrtc.VideoCodecStatus;
import org.twebrtc.VideoDecoder;
import app.util.Logger;

public final class VideoDecodeObserver implements VideoDecoder.DecoderObserver {
    @Override
    public final void onCreateFailed() {
        Logger.log(Log.DEBUG, "VideoDecodeObserverImpl", "onCreateFailed");
    }

    @Override
    public final void onCreateSuccess(boolean isHw) {
        Logger.log(Log.DEBUG, "VideoDecodeObserverImpl", "onCreateSuccess hw:" + isHw);
    }

    @Override
    public final void onDecodeError(boolean isHw, VideoCodecStatus videoCodecStatus) {
        StringBuilder sb = new StringBuilder();
        sb.append("onDecodeError hwCodec:");
        sb.append(isHw);
        sb.append(" videoCodecStatus:");
        sb.append(videoCodecStatus);
        String logStr = sb.toString();
        Logger.log(Log.DEBUG, "VideoDecodeObserverImpl", logStr);
        TcrReporter tcrReporter = NetworkQueueHolder.instance;
        // The full log string is added to the reporter for every error status, before the status
        // is checked.
        tcrReporter.addLog(logStr);
        if (videoCodecStatus == VideoCodecStatus.ERROR) {
            // An ERROR from a hardware decoder gives metric value 1 and from a software decoder 2;
            // FALLBACK_SOFTWARE gives 3 whatever isHw is; any other status produces only the log
            // line.
            long j = isHw ? 1L : 2L;
            tcrReporter.reportMetric("decode_failed", Long.valueOf(j));
        } else if (videoCodecStatus == VideoCodecStatus.FALLBACK_SOFTWARE) {
            tcrReporter.reportMetric("decode_failed", 3L);
        }
    }

    @Override
    public final void onInitResult(boolean isHw, VideoCodecStatus videoCodecStatus) {
        Logger.log(Log.DEBUG, "VideoDecodeObserverImpl", "onInitResult hwCodec:" + isHw + " videoCodecStatus:" + videoCodecStatus);
    }
}
