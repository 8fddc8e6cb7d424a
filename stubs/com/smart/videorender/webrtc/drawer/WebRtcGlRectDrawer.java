/*
 * Stand-in for the cloud phone SDK's render views (com.smart.videorender), whose drawing is done
 * by the SDK's native GL renderer, which can not be had here. The views are plain views that
 * show a solid frame; only the members the SDK calls exist.
 */
package com.smart.videorender.webrtc.drawer;

/** The GL drawer of the WebRTC render view. */
public class WebRtcGlRectDrawer {
}
