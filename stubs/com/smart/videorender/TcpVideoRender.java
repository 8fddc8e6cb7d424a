/*
 * Stand-in for the cloud phone SDK's render views (com.smart.videorender), whose drawing is done
 * by the SDK's native GL renderer, which can not be had here. The views are plain views that
 * show a solid frame; only the members the SDK calls exist.
 */
package com.smart.videorender;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** The render view of the WebSocket stream. */
public class TcpVideoRender extends View {
    private boolean softRender;

    public TcpVideoRender(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x18, 0x20, 0x30));
    }

    public void setSoftRender(boolean soft) {
        softRender = soft;
    }
}
