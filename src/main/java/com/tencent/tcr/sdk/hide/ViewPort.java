/*
 * Computes the rectangle a video should take inside a view from the video size, view size,
 * rotation and scale type, and publishes it to Observers. ViewPortSizeTask sets the video size and
 * calls updateViewPort. Adding an observer also triggers a recompute. Nothing is published when
 * rotation or scale type is null or when either size is below 1.
 */
package com.tencent.tcr.sdk.hide;

import android.graphics.Rect;
import android.util.Log;

import app.toast.Strings;
import app.util.Logger;

import com.tencent.tcr.sdk.api.view.TcrRenderView;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * ViewPort.java
 * 需求: 计算适配后的视频大小,用于设置SurfaceView的大小和位置.
 * 算法: 原始视频的大小, 有三种状态. 1) SCALE_ASPECT_FILL 充满SurfaceView. 2)SCALE_ASPECT_FIT 限制在SurfaceView范围内,包括2种可能 可能只是 占满SurfaceView的Y方向,或者X方向. 3)SCALE_ASPECT_CROP 余量显示,也是占满SurfaceView的Y方向,或者X方向. 当变化时,发出通知.
 */
public final class ViewPort extends Observable {
    public static final int DEFAULT_VALUE = 0;

    public int videoWidth;
    public int videoHeight;
    public int viewHeight;
    public int viewWidth;
    /**
     * Built as new Rect(x, y, width, height), so right and bottom hold the width and height rather
     * than the far edges.
     */
    public Rect viewPortRect;
    public TcrRenderView.VideoRotation rotation = TcrRenderView.VideoRotation.ROTATION_0;
    public TcrRenderView.ScaleType scaleType = TcrRenderView.ScaleType.SCALE_ASPECT_FIT;

    /**
     * 按当前视频大小、视图大小、旋转角度和缩放类型重新计算 ViewPort，并通知观察者。
     */
    public final void updateViewPort() {
        String msg;

        if (this.rotation == null) {
            Logger.log(Log.VERBOSE, "ViewPort", "updateViewPort() mVideoRotation=null");
            return;
        }
        // When getValue()/90 is odd, as with 90 or 270, the sides swap, so a 1920x1080 video at a
        // 90 value is treated as 1080x1920.
        int w = this.rotation.getValue() / 90 % 2 == 0 ? this.videoWidth : this.videoHeight;
        int h = this.rotation.getValue() / 90 % 2 == 0 ? this.videoHeight : this.videoWidth;

        boolean validVideoSize = w >= 1 && h >= 1;

        if (!validVideoSize) {
            msg = Strings.concatFive("updateViewPort() video size < 1 [", w, ",", h, "]");
            Logger.log(Log.VERBOSE, "ViewPort", msg);
            return;
        }
        if (this.viewWidth < 1 || this.viewHeight < 1) {
            msg = "updateViewPort() view size < 1 [" + this.viewWidth + "," + this.viewHeight + "]";
            Logger.log(Log.VERBOSE, "ViewPort", msg);
            return;
        }
        if (this.scaleType == null) {
            Logger.log(Log.VERBOSE, "ViewPort", "updateViewPort() mScaleType=null");
            return;
        }

        int x = 0;
        int y = 0;
        int width;
        int height;
        // Both ratios are width over height as doubles; earlier returns guarantee h and viewHeight
        // are at least 1.
        double videoScale = w * 1D / h;
        double viewScale = this.viewWidth * 1D / viewHeight;

        msg = String.format(Locale.ENGLISH, "scaleType:%s video[%d,%d]:%3f view[%d,%d]:%3f",
                this.scaleType,
                w, h, videoScale,
                this.viewWidth, this.viewHeight, viewScale);

        Logger.log(Log.DEBUG, "ViewPort", msg);

        switch (this.scaleType) {
            case SCALE_ASPECT_FIT: //ViewPort 限制在SurfaceView内
                // FIT example: a 1920x1080 video (1.778) in a 1000x1000 view (1.0) takes the else
                // branch, giving width 1000, height (int)(1000/1.778)=562 and y=(1000-562)/2=219.
                if (viewScale > videoScale) {//可能 可能只是 占满SurfaceView的Y方向
                    height = this.viewHeight;
                    width = (int) (height * videoScale);
                    x = (this.viewWidth - width) / 2;
                } else {//或者X方向
                    width = this.viewWidth;
                    height = (int) (width / videoScale);
                    y = (this.viewHeight - height) / 2;
                }
                break;
            // Stretches the video to the whole view and ignores the aspect ratio.
            case SCALE_ASPECT_FILL: //ViewPort 充满SurfaceView
                width = this.viewWidth;
                height = this.viewHeight;
                break;
            case SCALE_ASPECT_CROP: //余量显示,也是占满SurfaceView的Y方向,或者X方向
                // CROP covers the view and overflows the other axis, so offsets can be negative.
                // The same video and view give height 1000, width (int)(1000*1.778)=1777 and
                // x=(1000-1777)/2=-388.
                if (viewScale > videoScale) {//可能 可能只是 占满SurfaceView的Y方向
                    width = this.viewWidth;
                    height = (int) (width / videoScale);
                    y = (this.viewHeight - height) / 2;
                } else {//或者X方向
                    height = this.viewHeight;
                    width = (int) (height * videoScale);
                    x = (this.viewWidth - width) / 2;
                }
                break;
            default:
                throw new IllegalArgumentException("unexpected ScaleType:" + this.scaleType);
        }
        this.viewPortRect = new Rect(x, y, width, height);

        msg = "updateViewPort() new ViewPort:" + this.viewPortRect;
        Logger.log(Log.VERBOSE, "ViewPort", msg);

        // notifyObservers does nothing unless setChanged was called first. Every successful run
        // notifies all observers with viewPortRect, even when it equals the previous rectangle.
        setChanged();
        notifyObservers(this.viewPortRect);
        clearChanged();
    }

    @Override
    public final synchronized void addObserver(Observer o) {
        // Registering first means the recompute below also reaches the new observer, provided the
        // inputs are valid.
        super.addObserver(o);

        // 添加订阅者。更新VP
        updateViewPort();
    }
}
