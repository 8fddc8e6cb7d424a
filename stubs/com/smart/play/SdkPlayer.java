/*
 * Stand-in for the cloud phone SDK's media player com.smart.play.SdkPlayer: the native part that
 * pulls the stream's frames from the data source, decodes and draws them on the display. The
 * decoder and renderer can't be had here. This one starts and stops the data source it is given
 * and reports the stream's video size, once known, as the first frame and the video size to the
 * listener the play manager set; frames are not decoded. Written from PlaySdkManager2's calls;
 * only the members it uses.
 */
package com.smart.play;

import android.content.Context;

import com.smart.base.PlayCallback;

import java.util.concurrent.atomic.AtomicInteger;

public class SdkPlayer {
    private static final AtomicInteger IDS = new AtomicInteger(1);

    /** Hardware decoder failures of the player. */
    public interface OnHardDecodeErrorListener {
        void onError(int code, String msg);
    }

    private final int id = IDS.getAndIncrement();
    private SmartDataSource dataSource;
    private BaseDisplay display;
    private PlayCallback sizeListener;
    private PlayCallback errorListener;
    private OnHardDecodeErrorListener hardDecodeErrorListener;
    private boolean firstFrameShown;

    /** A player; decodeType 1 = software decoding. */
    public static SdkPlayer create(Context context, int decodeType) {
        return decodeType == 1 ? new SdkPlayerSoftImpl() : new SdkPlayer();
    }

    public int getId() {
        return id;
    }

    public void setDataSource(SmartDataSource source) {
        dataSource = source;
        firstFrameShown = false;
        source.setOnVideoStreamChangedListener(new DataSource.OnVideoStreamChangedListener() {
            @Override
            public void onRotationChanged(SmartDataSource s, int rotation) {
            }

            @Override
            public void onStreamChanged(SmartDataSource s, int width, int height, boolean codecChanged) {
                PlayCallback l = sizeListener;
                if (l == null) {
                    return;
                }
                if (!firstFrameShown) {
                    firstFrameShown = true;
                    l.onFirstFrame(null, width, height);
                }
                l.onVideoSizeChanged(width, height);
            }
        });
    }

    public void setDisplay(BaseDisplay display) {
        this.display = display;
    }

    public void detachDisplay() {
        display = null;
    }

    public void setOnVideoSizeChangedListener(PlayCallback listener) {
        sizeListener = listener;
    }

    public void setOnPlayerErrorListener(PlayCallback listener) {
        errorListener = listener;
    }

    public void setOnHardDecodeErrorListener(OnHardDecodeErrorListener listener) {
        hardDecodeErrorListener = listener;
    }

    /** Starts the data source; its result. */
    public int start() {
        return dataSource == null ? -2 : dataSource.start();
    }

    public void stop() {
        if (dataSource != null) {
            dataSource.stop();
        }
    }

    public void stopByChange() {
        if (dataSource != null) {
            dataSource.stopByChange();
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void audioPauseResume(boolean resume) {
    }

    public void removeFirstFrameTimeout() {
    }

    public void release() {
        release(true);
    }

    public void release(boolean releaseSource) {
        if (releaseSource && dataSource != null) {
            dataSource.release();
        }
        dataSource = null;
        display = null;
    }
}
