/*
 * Runs the answering side of a WebRTC session and reports to the caller through one weakly held
 * listener. create builds an EGL context, a peer connection factory and a peer connection;
 * answerOffer applies a remote offer and returns a rewritten answer; attachRenderer supplies the
 * view that incoming video is drawn into. Events reach the listener as onSdpReady calls tagged
 * "answerSdp", "answerCandidate", "iceConnectState" and "RTCStats". Incoming tracks are stored in
 * onAddStream and take the enabled flags last set through setMediaEnabled or setAudioEnabled.
 * release marks the client stopped and frees audio; destroy frees tracks, the renderer and, on
 * request, the connection itself.
 */
package com.garritor;

import android.content.Context;
import android.text.TextUtils;

import com.smart.log.SmartLog;
import com.smart.videorender.webrtc.drawer.SurfaceViewRenderer;
import com.smart.videorender.webrtc.drawer.WebRtcGlRectDrawer;
import com.smart.webrtc.AudioTrack;
import com.smart.webrtc.BuiltinAudioDecoderFactoryFactory;
import com.smart.webrtc.BuiltinAudioEncoderFactoryFactory;
import com.smart.webrtc.DataChannel;
import com.smart.webrtc.DefaultVideoDecoderFactory;
import com.smart.webrtc.DefaultVideoEncoderFactory;
import com.smart.webrtc.EglBase;
import com.smart.webrtc.IceCandidate;
import com.smart.webrtc.MediaConstraints;
import com.smart.webrtc.MediaStream;
import com.smart.webrtc.PeerConnection;
import com.smart.webrtc.PeerConnectionFactory;
import com.smart.webrtc.RTCStats;
import com.smart.webrtc.RTCStatsCollectorCallback;
import com.smart.webrtc.RTCStatsReport;
import com.smart.webrtc.RendererCommon;
import com.smart.webrtc.RtpReceiver;
import com.smart.webrtc.SdkHandlerException;
import com.smart.webrtc.SdpObserver;
import com.smart.webrtc.SessionDescription;
import com.smart.webrtc.VideoDecoder;
import com.smart.webrtc.VideoTrack;
import com.smart.webrtc.audio.AudioDeviceModule;
import com.smart.webrtc.audio.JavaAudioDeviceModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class WebrtcClient {

    /**
     * Static accessors like this one let the anonymous observer callbacks read the instance's
     * private state.
     */
    public static VideoTrack getVideoTrack(WebrtcClient webrtcClient) {
        return webrtcClient.videoTrack;
    }

    /**
     * The flag is stored as well as applied because the audio track may not exist yet; onAddStream
     * applies the stored value to a track that arrives later.
     */
    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
        if (audioTrack != null) {
            audioTrack.setEnabled(enabled);
        }
    }

    public static boolean isDisposed(WebrtcClient webrtcClient) {
        return webrtcClient.disposed;
    }

    /**
     * Asks the peer connection for stats asynchronously. The callback scans the entries, and the
     * first one that carries ssrc, packetsReceived, codecId and kind, with kind "video", is sent
     * to the listener as its toString text under the tag "RTCStats". Before create, after a full
     * destroy, or once release has set stopped, nothing is requested and the call is only logged.
     */
    public void logStats() {
        if (peerConnection == null || stopped) {
            SmartLog.d(TAG, "call getStates() peerConnection is null");
            return;
        }
        peerConnection.getStats(new RTCStatsCollectorCallback() {
            @Override
            public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
                try {
                    Map<String, RTCStats> statsMap = rtcStatsReport.getStatsMap();
                    // Entries missing any of the four members, or of another kind such as audio,
                    // are skipped; the order is the stats map's own iteration order.
                    for (Iterator<RTCStats> it = statsMap.values().iterator(); it.hasNext(); ) {
                        RTCStats stats = it.next();
                        Map<String, Object> memberInfo = stats.getMembers();
                        if (memberInfo.containsKey("ssrc") && memberInfo.containsKey("packetsReceived")
                                && memberInfo.containsKey("codecId") && memberInfo.containsKey("kind")
                                && WebrtcClient.getListenerRef().get() != null) {
                            Object kind = memberInfo.get("kind");
                            if ("video".equals(kind)) {
                                WebrtcEventListener webrtcEventListener = (WebrtcEventListener) getListenerRef().get();
                                if (webrtcEventListener != null) {
                                    webrtcEventListener.onSdpReady("RTCStats", stats.toString());
                                }
                                // Returning here ends the whole callback, so at most one video
                                // entry is reported per request.
                                return;
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception in the scan goes to the global handler when one is set and is
                    // otherwise dropped.
                    if (SdkHandlerException.sWebrtcException != null) {
                        SdkHandlerException.sWebrtcException.jniCallJavaException(ex, "WebRtcClient.getStates.onStatsDelivered");
                    }
                }
            }
        });
    }

    public static boolean isVideoEnabled(WebrtcClient webrtcClient) {
        return webrtcClient.videoEnabled;
    }

    public static AudioTrack getAudioTrack(WebrtcClient webrtcClient) {
        return webrtcClient.audioTrack;
    }

    /**
     * The field is static, so every instance shares the listener set by the most recent
     * constructor. Callers cast get() to WebrtcEventListener and must handle a null result once
     * the listener has been collected or cleared.
     */
    public static WeakReference getListenerRef() {
        return listenerRef;
    }

    /**
     * Marks the client stopped, which silences ICE state events and stats requests, and frees the
     * audio device module; the peer connection, tracks and renderer stay alive until destroy.
     */
    public void release() {
        SmartLog.d(TAG, "stop");
        stopped = true;
        if (audioDeviceModule != null) {
            audioDeviceModule.release();
            audioDeviceModule = null;
        }
    }

    public static boolean isAudioEnabled(WebrtcClient webrtcClient) {
        return webrtcClient.audioEnabled;
    }

    public static boolean isStopped(WebrtcClient webrtcClient) {
        return webrtcClient.stopped;
    }

    /**
     * The steps run in this order because each feeds the next: the codec factories are built with
     * eglContext, the audio device module is built from appContext, and createPeerConnection uses
     * the new factory. Resetting stopped and disposed clears the flags left by an earlier release;
     * initialize must already have run.
     */
    public void create(Context context, VideoDecoder.ClientCallback clientCallback) {
        SmartLog.d(TAG, "onCreate");
        disposed = false;
        stopped = false;
        appContext = context;
        eglBase = EglBase.create();
        eglContext = eglBase.getEglBaseContext();
        factory = createPeerConnectionFactory(clientCallback);
        peerConnection = createPeerConnection();
    }

    /**
     * Calls release first, then always drops the tracks, renderer, listener and context. Only when
     * releaseAll is true are the peer connection, factory and EGL base freed as well; with false
     * they are kept.
     */
    public void destroy(boolean releaseAll) {
        SmartLog.d(TAG, "onDestroy");
        release();
        if (releaseAll) {
            if (peerConnection != null) {
                SmartLog.i(TAG, "peerConnection close");
                peerConnection.dispose();
                peerConnection = null;
            }
            if (factory != null) {
                factory.stopAecDump();
                factory.dispose();
                factory = null;
            }
            if (eglBase != null) {
                eglBase.release();
            }
        }
        if (videoTrack != null) {
            videoTrack.dispose();
            videoTrack.removeSink(renderer);
            videoTrack = null;
        }
        if (audioTrack != null) {
            audioTrack.dispose();
            audioTrack = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        // listenerRef is static, so clearing it silences listener events from every instance until
        // a new client is constructed.
        if (listenerRef != null) {
            listenerRef.clear();
        }
        if (appContext != null) {
            appContext = null;
        }
    }

    /**
     * A candidate that arrives before create, after a full destroy, or as null is silently
     * dropped.
     */
    public void addIceCandidate(IceCandidate iceCandidate) {
        if (peerConnection != null && iceCandidate != null) {
            SmartLog.i(TAG, "addIceCandidate");
            peerConnection.addIceCandidate(iceCandidate);
        }
    }

    /**
     * Only records the listener; create must run before the connection can be used. Replacing the
     * static reference redirects events from any older instance to this listener.
     */
    public WebrtcClient(WebrtcEventListener webrtcEventListener) {
        listenerRef = new WeakReference<>(webrtcEventListener);
    }

    /**
     * Process-wide setup of the WebRTC library, which has to happen before create builds a
     * factory.
     */
    public static void initialize(Context context) {
        SmartLog.d(TAG, "init");
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions());
    }

    private static WeakReference<WebrtcEventListener> listenerRef;

    private static final String TAG = "WebRtcClient";

    /**
     * Defaults to true, so tracks that arrive before any setter call are enabled.
     */
    private boolean audioEnabled = true;

    private boolean videoEnabled = true;

    /**
     * Shared EGL context from create. The video codec factories and attachRenderer both use it, so
     * it must exist before either.
     */
    EglBase.Context eglContext;

    EglBase eglBase;

    PeerConnectionFactory factory;

    PeerConnection peerConnection;

    /**
     * Set by onAddStream from the first video track of a stream, and disposed and cleared by
     * destroy.
     */
    private VideoTrack videoTrack;

    private AudioTrack audioTrack;

    /**
     * Same store-then-apply pattern as setAudioEnabled, so a video track that arrives later picks
     * up the flag in onAddStream.
     */
    public void setMediaEnabled(boolean audio, boolean video) {
        setAudioEnabled(audio);
        videoEnabled = video;
        if (videoTrack != null) {
            videoTrack.setEnabled(video);
        }
    }

    private Context appContext;

    /**
     * Whatever renderer is stored when onAddStream runs becomes the video sink, so attachRenderer
     * has to come before the remote stream arrives for video to show.
     */
    private SurfaceViewRenderer renderer;

    /**
     * Set by release and cleared by create; while it is true, ICE state changes and stats requests
     * only log.
     */
    private boolean stopped;

    /**
     * When true, onIceConnectionChange returns before it even looks at stopped; create resets it
     * to false.
     */
    private boolean disposed = false;

    /**
     * Created in createPeerConnectionFactory and kept here so that release can free it and set it
     * to null.
     */
    AudioDeviceModule audioDeviceModule;

    /**
     * Uses the EGL context from create, so it belongs after create. An IllegalStateException from
     * init is printed and ignored, and the scaling mode, keep-screen-on flag and stored renderer
     * are set regardless. Aspect-fill scaling fills the view and crops video whose shape differs
     * from it.
     */
    public void attachRenderer(SurfaceViewRenderer surfaceViewRenderer) {
        EglBase.Context context = eglContext;
        try {
            surfaceViewRenderer.init(context, null, EglBase.CONFIG_PLAIN, new WebRtcGlRectDrawer());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        surfaceViewRenderer.setKeepScreenOn(true);
        renderer = surfaceViewRenderer;
    }

    /**
     * Builds the factory from EGL-backed video encoder and decoder factories, the built-in audio
     * codecs and a Java audio device module; the decoder factory also receives the caller's
     * clientCallback.
     */
    private PeerConnectionFactory createPeerConnectionFactory(VideoDecoder.ClientCallback clientCallback) {
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(eglContext, true, true);
        DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(eglContext, clientCallback);
        // Stored in the field rather than in a local so that release can free it later.
        audioDeviceModule = JavaAudioDeviceModule.builder(appContext).createAudioDeviceModule();
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        options.disableEncryption = true;
        options.disableNetworkMonitor = true;
        options.networkIgnoreMask = 1;
        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder().setVideoEncoderFactory(defaultVideoEncoderFactory)
                .setOptions(options)
                .setAudioDeviceModule(audioDeviceModule)
                .setAudioEncoderFactoryFactory(new BuiltinAudioEncoderFactoryFactory())
                .setAudioDecoderFactoryFactory(new BuiltinAudioDecoderFactoryFactory())
                .setVideoDecoderFactory(defaultVideoDecoderFactory);
        builder.setOptions(null);
        return builder.createPeerConnectionFactory();
    }

    /**
     * An empty ICE server list means no STUN or TURN, so only the device's own addresses become
     * candidates, and disabling TCP candidates leaves UDP only. The remaining settings tune CPU
     * overuse handling, bitrate suspension and the audio jitter buffer, which is capped at 20
     * packets. The observer built here is where incoming media and ICE events enter the class.
     */
    private PeerConnection createPeerConnection() {
        ArrayList<PeerConnection.IceServer> arrayList = new ArrayList();
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(arrayList);
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        configuration.enableCpuOveruseDetection = true;
        configuration.suspendBelowMinBitrate = true;
        configuration.audioJitterBufferFastAccelerate = true;
        configuration.audioJitterBufferMaxPackets = 20;
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        return this.factory.createPeerConnection(configuration, new PeerConnection.Observer() {
            // Moves the renderer from any earlier video track to the first video track of the new
            // stream, then applies the stored video and audio flags. Further tracks of either kind
            // in the stream are ignored. A stream with no track of one kind leaves the earlier
            // track of that kind stored.
            @Override
            public void onAddStream(MediaStream stream) {
                try {
                    SmartLog.i("WebRtcClient", "onAddStream");
                    if (getVideoTrack(WebrtcClient.this) != null) {
                        getVideoTrack(WebrtcClient.this).removeSink(getRenderer(WebrtcClient.this));
                    }
                    getAudioTrack(WebrtcClient.this);
                    if (stream.videoTracks.size() > 0) {
                        setVideoTrack(WebrtcClient.this, stream.videoTracks.get(0));
                        if (getVideoTrack(WebrtcClient.this) != null) {
                            getVideoTrack(WebrtcClient.this).addSink(getRenderer(WebrtcClient.this));
                            getVideoTrack(WebrtcClient.this).setEnabled(isVideoEnabled(WebrtcClient.this));
                        }
                    }
                    if (stream.audioTracks.size() > 0) {
                        setAudioTrack(WebrtcClient.this, stream.audioTracks.get(0));
                        if (getAudioTrack(WebrtcClient.this) != null) {
                            getAudioTrack(WebrtcClient.this).setEnabled(isAudioEnabled(WebrtcClient.this));
                        }
                    }
                    return;
                } catch (Exception exception) {
                    if (SdkHandlerException.sWebrtcException != null) {
                        SdkHandlerException.sWebrtcException.jniCallJavaException(exception, "WebRtcClient.createPeerConnection.onAddStream");
                    }
                    return;
                }
            }

            @Override
            public void onAddTrack(RtpReceiver receiver, MediaStream[] streams) {
                SmartLog.i("WebRtcClient", "onAddTrack ");
            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {
                SmartLog.i("WebRtcClient", "onDataChannel");
            }

            // Each local candidate goes to the listener twice: as JSON text tagged
            // "answerCandidate", and as the object through onIceCandidate. A null candidate, or a
            // listener that has already been collected, produces no call at all.
            @Override
            public void onIceCandidate(IceCandidate candidate) {
                try {
                    SmartLog.i("WebRtcClient", "onIceCandidate");
                    if (getListenerRef() != null) {
                        WebrtcEventListener webrtcEventListener = (WebrtcEventListener) getListenerRef().get();
                        if (webrtcEventListener != null && candidate != null) {
                            webrtcEventListener.onSdpReady("answerCandidate", IceCandidateJson.toJson(candidate));
                            webrtcEventListener.onIceCandidate(candidate);
                        }
                    }
                    return;
                } catch (Exception exception) {
                    if (SdkHandlerException.sWebrtcException != null) {
                        SdkHandlerException.sWebrtcException.jniCallJavaException(exception, "WebRtcClient.createPeerConnection.onIceCandidate");
                    }
                    return;
                }
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] candidates) {
                try {
                    SmartLog.i("WebRtcClient", "onIceCandidatesRemoved");
                    // Passes the removed candidates straight back to the peer connection.
                    peerConnection.removeIceCandidates(candidates);
                    return;
                } catch (Exception exception) {
                    if (SdkHandlerException.sWebrtcException != null) {
                        SdkHandlerException.sWebrtcException.jniCallJavaException(exception, "WebRtcClient.createPeerConnection.onIceCandidatesRemoved");
                    }
                    return;
                }
            }

            // Maps ICE states to listener events. FAILED or CLOSED sends "iceConnectFailed",
            // CONNECTED sends "iceConnectConnected", and every other state leaves str null, so
            // nothing is sent. For example, DISCONNECTED followed by CONNECTED yields only one
            // event, "iceConnectConnected". Once stopped, a change is only logged; once disposed,
            // nothing further happens.
            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
                try {
                    SmartLog.i("WebRtcClient", "onIceConnectionChange " + state + ", isStoped: " + isStopped(WebrtcClient.this));
                    if (isDisposed(WebrtcClient.this)) {
                        return;
                    }
                    String str = null;
                    if (!isStopped(WebrtcClient.this)) {
                        if (PeerConnection.IceConnectionState.FAILED != state && PeerConnection.IceConnectionState.CLOSED != state) {
                            if (PeerConnection.IceConnectionState.CONNECTED == state) {
                                str = "iceConnectConnected";
                            }
                        } else {
                            str = "iceConnectFailed";
                        }
                        if (!TextUtils.isEmpty(str) && getListenerRef() != null) {
                            WebrtcEventListener webrtcEventListener = (WebrtcEventListener) getListenerRef().get();
                            if (webrtcEventListener != null) {
                                webrtcEventListener.onSdpReady("iceConnectState", str);
                            }
                        }
                    }
                    return;
                } catch (Exception exception) {
                    if (SdkHandlerException.sWebrtcException != null) {
                        SdkHandlerException.sWebrtcException.jniCallJavaException(exception, "WebRtcClient.createPeerConnection.onIceConnectionChange");
                    }
                    return;
                }
            }

            @Override
            public void onIceConnectionReceivingChange(boolean receiving) {
                SmartLog.i("WebRtcClient", "onIceConnectionReceivingChange " + receiving);
            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
                SmartLog.i("WebRtcClient", "onIceGatheringChange " + state);
            }

            // Detaches the renderer from the stream's first video track. A stream with no video
            // track makes get(0) throw, and that exception goes to the global handler like any
            // other.
            @Override
            public void onRemoveStream(MediaStream stream) {
                try {
                    SmartLog.i("WebRtcClient", "onRemoveStream");
                    stream.videoTracks.get(0).removeSink(getRenderer(WebrtcClient.this));
                    return;
                } catch (Exception exception) {
                    if (SdkHandlerException.sWebrtcException != null) {
                        SdkHandlerException.sWebrtcException.jniCallJavaException(exception, "WebRtcClient.createPeerConnection.onRemoveStream");
                    }
                    return;
                }
            }

            @Override
            public void onRenegotiationNeeded() {
                SmartLog.i("WebRtcClient", "onRenegotiationNeeded");
            }

            @Override
            public void onSignalingChange(PeerConnection.SignalingState state) {
                SmartLog.i("WebRtcClient", "onSignalingChange " + state);
            }
        });
    }

    /**
     * Runs a four-step chain in which each step starts from the previous step's success callback.
     * It sets the offer as remote description, creates an answer that requests audio and video,
     * rewrites that answer's SDP, and sets the rewritten answer locally before sending it as
     * "answerSdp". A failure at any step is only logged, and the listener then gets no answer. It
     * needs create to have run, since peerConnection is used without a null check.
     */
    public void answerOffer(String sdpRemote) {
        peerConnection.setRemoteDescription(new SdpObserver() {

            @Override
            public void onCreateFailure(String error) {
                SmartLog.i("WebRtcClient", "createAnswer setRemoteDescription onCreateFailure error: " + error);
            }

            @Override
            public void onCreateSuccess(SessionDescription description) {
                SmartLog.i("WebRtcClient", "createAnswer setRemoteDescription onCreateSuccess");
            }

            @Override
            public void onSetFailure(String error) {
                SmartLog.i("WebRtcClient", "createAnswer setRemoteDescription onSetFailure error: " + error);
            }

            @Override
            public void onSetSuccess() {
                try {
                    SmartLog.i("WebRtcClient", "createAnswer setRemoteDescription onSetSuccess");
                    MediaConstraints mediaConstraints = new MediaConstraints();
                    mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                    mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                    peerConnection.createAnswer(new SdpObserver() {
                        @Override
                        public void onCreateFailure(String error) {
                            SmartLog.i("WebRtcClient", "createAnswer onCreateFailure " + error);
                        }

                        @Override
                        public void onCreateSuccess(SessionDescription answer) {
                            try {
                                // After each H264 and each H265 rtpmap line that ends in CRLF,
                                // this inserts an rtcp-fb rrtr line and a video-content-type line.
                                // String.replace changes every occurrence and leaves the text
                                // alone when a codec is absent. The payload numbers 100 and 96 are
                                // fixed in the strings rather than read from the matched line. For
                                // example, "a=rtpmap:100 H264/90000\r\n" gains "a=rtcp-fb:100
                                // rrtr\r\n" and "a=video-content-type:0X01\r\n" right after it.
                                String status = answer.description.replace("H264/90000\r\n", "H264/90000\r\na=rtcp-fb:100 rrtr\r\na=video-content-type:0X01\r\n").replace("H265/90000\r\n", "H265/90000\r\na=rtcp-fb:96 rrtr\r\na=video-content-type:0X01\r\n");
                                // The answer keeps its type and only its text changes. This same
                                // object is applied locally and later sent, so the text the
                                // listener receives matches the peer connection's local
                                // description.
                                SessionDescription modifiedDesc = new SessionDescription(answer.type, status);
                                peerConnection.setLocalDescription(new SdpObserver() {
                                    @Override
                                    public void onCreateFailure(String error) {
                                        SmartLog.i("WebRtcClient", "createAnswer setLocalDescription onCreateFailure " + error);
                                    }

                                    @Override
                                    public void onCreateSuccess(SessionDescription description) {
                                        SmartLog.i("WebRtcClient", "createAnswer setLocalDescription onCreateSuccess");
                                    }

                                    @Override
                                    public void onSetFailure(String error) {
                                        SmartLog.i("WebRtcClient", "createAnswer onSetFailure setLocalDescription onSetFailure " + error);
                                    }

                                    @Override
                                    public void onSetSuccess() {
                                        try {
                                            SmartLog.i("WebRtcClient", "createAnswer setLocalDescription onSetSuccess");
                                            if (getListenerRef() != null) {
                                                WebrtcEventListener listener = (WebrtcEventListener) getListenerRef().get();
                                                if (listener != null) {
                                                    listener.onSdpReady("answerSdp", modifiedDesc.description);
                                                }
                                            }
                                        } catch (Exception e) {
                                            if (SdkHandlerException.sWebrtcException != null) {
                                                SdkHandlerException.sWebrtcException.jniCallJavaException(e, "WebRtcClient.peerConnection.setLocalDescription.onSetSuccess");
                                            }
                                        }

                                    }
                                }, modifiedDesc);
                            } catch (Exception e) {
                                if (SdkHandlerException.sWebrtcException != null) {
                                    SdkHandlerException.sWebrtcException.jniCallJavaException(e, "WebRtcClient.peerConnection.createAnswer.onCreateSuccess");
                                }
                            }

                        }

                        @Override
                        public void onSetFailure(String error) {
                            SmartLog.i("WebRtcClient", "createAnswer onSetFailure " + error);
                        }

                        @Override
                        public void onSetSuccess() {
                            SmartLog.i("WebRtcClient", "createAnswer onSetSuccess");
                        }
                    }, mediaConstraints);
                } catch (Exception exception) {
                    if (SdkHandlerException.sWebrtcException != null) {
                        SdkHandlerException.sWebrtcException.jniCallJavaException(exception, "WebRtcClient.peerConnection.setRemoteDescription.onSetSuccess");
                    }
                }
            }

        }, new SessionDescription(SessionDescription.Type.OFFER, sdpRemote));

    }

    /**
     * The setters return the value they store; onAddStream uses them to replace the instance's
     * tracks.
     */
    public static VideoTrack setVideoTrack(WebrtcClient webrtcClient, VideoTrack videoTrack) {
        webrtcClient.videoTrack = videoTrack;
        return videoTrack;
    }

    public static AudioTrack setAudioTrack(WebrtcClient webrtcClient, AudioTrack audioTrack) {
        webrtcClient.audioTrack = audioTrack;
        return audioTrack;
    }

    /**
     * Returns null before attachRenderer or after destroy, and onAddStream passes that value
     * straight to addSink and removeSink.
     */
    public static SurfaceViewRenderer getRenderer(WebrtcClient webrtcClient) {
        return webrtcClient.renderer;
    }

}
