// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.phone;

import android.view.ViewGroup;

import com.volcengine.cloudcore.common.mode.StreamType;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;

/** What a play session is started with. */
public class PhonePlayConfig {
    public String userId, ak, sk, token, productId, podId;
    public ViewGroup container;
    public int videoRenderMode, videoStreamProfileId, autoRecycleTime, videoRotationMode, width, height;
    public boolean enableLocalKeyboard;
    public StreamType streamType = StreamType.BOTH;
    public IStreamListener streamListener;

    public static class Builder {
        private final PhonePlayConfig c = new PhonePlayConfig();

        public Builder userId(String v) { c.userId = v; return this; }
        public Builder container(ViewGroup v) { c.container = v; return this; }
        public Builder ak(String v) { c.ak = v; return this; }
        public Builder sk(String v) { c.sk = v; return this; }
        public Builder token(String v) { c.token = v; return this; }
        public Builder productId(String v) { c.productId = v; return this; }
        public Builder podId(String v) { c.podId = v; return this; }
        public Builder videoRenderMode(int v) { c.videoRenderMode = v; return this; }
        public Builder videoStreamProfileId(int v) { c.videoStreamProfileId = v; return this; }
        public Builder autoRecycleTime(int v) { c.autoRecycleTime = v; return this; }
        public Builder videoRotationMode(int v) { c.videoRotationMode = v; return this; }
        public Builder remoteWindowSize(int w, int h) { c.width = w; c.height = h; return this; }
        public Builder enableLocalKeyboard(boolean v) { c.enableLocalKeyboard = v; return this; }
        public Builder streamType(StreamType v) { c.streamType = v; return this; }
        public Builder streamListener(IStreamListener v) { c.streamListener = v; return this; }

        public PhonePlayConfig build() {
            return c;
        }
    }
}
