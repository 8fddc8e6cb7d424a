/*
 * Stand-in for the cloud phone SDK's render views (com.smart.videorender), whose drawing is done
 * by the SDK's native GL renderer, which can not be had here. The views are plain views that
 * show a solid frame; only the members the SDK calls exist.
 */
package com.smart.videorender.webrtc.drawer;

import android.content.Context;
import android.view.SurfaceView;

import com.smart.webrtc.EglBase;
import com.smart.webrtc.RendererCommon;

/** The WebRTC render view. */
public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context context, Object events, int[] config, WebRtcGlRectDrawer drawer) {
    }

    public void setScalingType(RendererCommon.ScalingType type) {
    }

    public void release() {
    }
}
