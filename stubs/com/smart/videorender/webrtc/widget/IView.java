/*
 * Stand-in for the cloud phone SDK's render views (com.smart.videorender), whose drawing is done
 * by the SDK's native GL renderer, which can not be had here. The views are plain views that
 * show a solid frame; only the members the SDK calls exist.
 */
package com.smart.videorender.webrtc.widget;

import android.view.MotionEvent;

/** What the WebRTC render view tells its data source: touches, the first frame drawn, a new picture size. */
public interface IView {
    void onTouchEvent(int action, int pointCount, int[] x, int[] y, float[] pressure, int[] actions, MotionEvent event);

    void onTouchEvent(MotionEvent event, boolean isConfirm);

    void onFirstFrameRendered();

    void onVideoResolutionChanged(int videoW, int videoH, int videoRotationDegree);
}
