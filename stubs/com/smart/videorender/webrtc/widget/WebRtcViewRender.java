/*
 * Stand-in for the cloud phone SDK's render views (com.smart.videorender), whose drawing is done
 * by the SDK's native GL renderer, which can not be had here. The views are plain views that
 * show a solid frame; only the members the SDK calls exist.
 */
package com.smart.videorender.webrtc.widget;

import android.content.Context;

import com.smart.videorender.webrtc.drawer.SurfaceViewRenderer;

/** The WebRTC render view of SdkView; its touches go to the IView set. */
public class WebRtcViewRender extends SurfaceViewRenderer {
    private IView touch;

    public WebRtcViewRender(Context context) {
        super(context);
    }

    public void setITouch(IView touch) {
        this.touch = touch;
    }
}
