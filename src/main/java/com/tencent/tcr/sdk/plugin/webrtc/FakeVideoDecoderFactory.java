/*
 * Creates FakeVideoDecoder instances that share one frame callback, and advertises H264 and H265
 * as the codecs this factory supports. createDecoder copies the factory's current decoderObserver,
 * inherited from VideoDecoderFactoryBase, into the new decoder. When an observer is set, it
 * reports the creation as a success with the hardware flag false.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import com.tencent.tcr.sdk.api.VideoFrameBufferCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.twebrtc.H264Utils;
import org.twebrtc.VideoCodecInfo;
import org.twebrtc.VideoDecoder;
import org.twebrtc.VideoDecoderFactoryBase;

public final class FakeVideoDecoderFactory extends VideoDecoderFactoryBase {
    public final VideoFrameBufferCallback frameCallback;

    @Override
    public final VideoDecoder createDecoder(VideoCodecInfo videoCodecInfo) {
        FakeVideoDecoder fakeVideoDecoder = new FakeVideoDecoder(this.frameCallback, videoCodecInfo);
        // The observer is read once; a decoder created while it is null keeps null until
        // setDecoderObserver is called on that decoder.
        VideoDecoder.DecoderObserver decoderObserver = this.decoderObserver;
        fakeVideoDecoder.decoderObserver = decoderObserver;
        if (decoderObserver != null) {
            decoderObserver.onCreateSuccess(false);
        }
        return fakeVideoDecoder;
    }

    @Override
    public final VideoCodecInfo[] getSupportedCodecs() {
        ArrayList arrayList = new ArrayList();
         {
             arrayList.add(new VideoCodecInfo("H264", H264Utils.getDefaultH264Params(true)));
             HashMap hashMap = new HashMap();
             // For H265, packetization-mode is always "1", and "bframe-enabled" is added as "1"
             // only when H264Utils reports that B-frames are enabled.
             if (H264Utils.isBFrameEnabled()) {
                 hashMap.put("bframe-enabled", "1");
             }
             hashMap.put("packetization-mode", "1");
             arrayList.add(new VideoCodecInfo("H265", hashMap));
             // The returned array lists H264 first, then H265.
             return (VideoCodecInfo[]) arrayList.toArray(new VideoCodecInfo[arrayList.size()]);
        }
    }

    public FakeVideoDecoderFactory(VideoFrameBufferCallback frameCallback) {
        this.frameCallback = frameCallback;
    }
}
