package com.smart.play;

import com.smart.base.PlayCallback;
import com.smart.videorender.TcpVideoRender;

/** The WebSocket stream of a phone drawn on the SDK view's TCP render view. */
public class TcpDataSource extends SmartDataSource {
    private final TcpVideoRender render;

    public TcpDataSource(int playId, TcpVideoRender render, PlayCallback listener) {
        super(playId, listener);
        this.render = render;
    }

    public TcpVideoRender getRender() {
        return render;
    }
}
