/*
 * Stand-in for the cloud phone SDK's display (the part of the native player that draws decoded
 * frames): it only keeps the render view it draws on.
 */
package com.smart.play;

import com.smart.videorender.TcpVideoRender;

public class BaseDisplay {
    protected TcpVideoRender surfaceView;

    public void setSurfaceView(TcpVideoRender view) {
        surfaceView = view;
    }
}
