/*
 * Owns one WebRTC peer connection together with its factory, audio device module, local camera
 * video and data channels. The constructor and the public non-Inner setters hand their work to one
 * static single-thread executor, so initFactory runs before any later queued task, and tasks from
 * every instance run one at a time in submission order. initFactory builds the field-trial string,
 * the audio module, the codec factories and the connection with one video and one audio
 * transceiver. The later tasks use those objects, and most of them check hasStop first. getStats
 * and getLegacyStats run on the caller's thread when called directly.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bridezo.cloud_phone.common.utils.ViewUtils;
import com.tencent.tcr.sdk.api.VideoFrameBufferCallback;
import com.tencent.tcr.sdk.hide.LogConfig;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.hide.utils.SystemUtil;
import com.tencent.tcr.sdk.plugin.bean.VideoProfile;
import com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin;
import com.tencent.tcr.sdk.plugin.impl.TcrSessionImpl;
import com.tencent.tcr.sdk.plugin.manager.AudioTrackManager;

import app.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.twebrtc.AudioSource;
import org.twebrtc.AudioTrack;
import org.twebrtc.Camera1Enumerator;
import org.twebrtc.Camera2Enumerator;
import org.twebrtc.CameraEnumerator;
import org.twebrtc.CameraVideoCapturer;
import org.twebrtc.DataChannel;
import org.twebrtc.DefaultVideoDecoderFactory;
import org.twebrtc.DefaultVideoEncoderFactory;
import org.twebrtc.Logging;
import org.twebrtc.MediaStreamTrack;
import org.twebrtc.PeerConnection;
import org.twebrtc.PeerConnectionFactory;
import org.twebrtc.RTCStatsCollectorCallback;
import org.twebrtc.RtpParameters;
import org.twebrtc.RtpSender;
import org.twebrtc.RtpTransceiver;
import org.twebrtc.SessionDescription;
import org.twebrtc.SoftwareVideoDecoderFactory;
import org.twebrtc.StatsObserver;
import org.twebrtc.SurfaceTextureHelper;
import org.twebrtc.VideoCapturer;
import org.twebrtc.VideoDecoderFactoryBase;
import org.twebrtc.VideoSink;
import org.twebrtc.VideoSource;
import org.twebrtc.VideoTrack;
import org.twebrtc.audio.JavaAudioDeviceModule;

public final class PeerConnectionClient {
    /**
     * Static and single-threaded, so tasks from the constructor and setters run in order, and
     * peerConnection is set before any later task reads it.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Rebuilt from scratch at the start of each initFactory run; because it is static, the most
     * recently built string is the one that stays visible.
     */
    public static String fieldTrials;
    public PeerConnectionFactory peerConnectionFactory;
    public PeerConnection peerConnection;
    public CameraVideoCapturer cameraCapturer;
    public VideoSource videoSource;
    public VideoTrack localVideoTrack;
    public SurfaceTextureHelper surfaceTextureHelper;
    public AudioSource audioSource;
    public AudioTrack audioTrack;
    public VideoTrack remoteVideoTrack;
    public VideoSink videoSink;
    public VideoFrameBufferCallback frameBufferCallback;
    public SessionDescription remoteDescription;
    public RtpTransceiver audioTransceiver;
    public TcrSessionImpl eventListener;
    public final AudioTrackManager audioTrackManager;
    /**
     * Checked before peerConnection is used in most tasks; once it is true, those tasks log and
     * return.
     */
    public boolean hasStop;
    public FileOutputStream recordedAudioStream;
    /**
     * When true, setEnableLocalVideoInner opens no camera and only enables the local track.
     */
    public final boolean useExternalCapture;
    public RtpTransceiver videoTransceiver;
    /**
     * volatile, so the module assigned on the executor thread is visible to other threads that
     * read it.
     */
    public volatile JavaAudioDeviceModule audioDeviceModule;
    /**
     * Keyed by label; createDataChannelInner refuses a label that is already present, so each
     * label maps to one channel.
     */
    public final ConcurrentHashMap<String, DataChannel> dataChannels = new ConcurrentHashMap<>();
    public final HashMap<String, AudioTrack> remoteAudioTracks = new HashMap<>();
    public LocalSdpObserver sdpObserver = new LocalSdpObserver(this);
    /**
     * Replaced as a whole by setLocalVideoProfileInner; its facing flag is read when the camera
     * capturer is first created.
     */
    public VideoProfile localVideoProfile = new VideoProfile(640, 480, 30, 512, 1024, true);
    public volatile boolean hasStarted = false;
    public final PeerConnectionObserver peerConnectionObserver = new PeerConnectionObserver(this);

    /**
     * Copies the listener and capture flag at once but defers factory and connection creation to
     * the executor, so peerConnection is still null when the constructor returns.
     */
    public PeerConnectionClient(PeerConnectionOptions options) {
        this.eventListener = options.peerConnectionEvents;
        this.audioTrackManager = new AudioTrackManager();
        this.useExternalCapture = options.enableCustomVideoCapture;
        executor.execute(() -> initFactory(options));
    }

    public final void setRemoteDescription(SessionDescription sdp) {
        executor.execute(() -> setRemoteDescriptionInner(sdp));
    }

    public final void requestStatsAsync(PerfValueCollector collector) {
        executor.execute(() -> getStats(collector));
    }

    public final void requestLegacyStatsAsync(PerfValueCollector collector) {
        executor.execute(() -> getLegacyStats(collector));
    }

    public final void createDataChannel(String label, DataChannel.Observer observer) {
        executor.execute(() -> createDataChannelInner(label, observer));
    }

    /**
     * requestStatsAsync passes a PerfValueCollector here, so that type serves as an
     * RTCStatsCollectorCallback.
     */
    public final void getStats(RTCStatsCollectorCallback callback) {
        if (!this.hasStop) {
            this.peerConnection.getStats(callback);
        }
    }

    /**
     * Passes no track, so the legacy request is not narrowed to a single track.
     */
    public final void getLegacyStats(StatsObserver callback) {
        if (!this.hasStop) {
            this.peerConnection.getStats(callback, null);
        }
    }

    public final void setEnableLocalVideo(boolean enable) {
        executor.execute(() -> setEnableLocalVideoInner(enable));
    }

    public final void setLocalVideoProfile(VideoProfile profile) {
        executor.execute(() -> setLocalVideoProfileInner(profile));
    }

    /**
     * A null buffer, or one with no bytes left between position and limit, is logged and dropped
     * instead of queued.
     */
    public final void sendData(String label, ByteBuffer data) {
        if (data != null && data.hasRemaining()) {
            executor.execute(new SendDataRunnable(this, label, data));
        } else {
            Logger.log(Log.WARN, "PeerConnectionClient", "send() label=" + label + " buffer empty");
        }
    }

    /**
     * Must run before any other task uses peerConnectionFactory, peerConnection or the
     * transceivers; queuing it first from the constructor gives that order.
     */
    public final void initFactory(PeerConnectionOptions options) {
        // Each trial is a Name/Value/ pair, so entries are appended end to end; for example
        // softDecodingThreadNum 2 adds WebRTC-SoftDecodingThread/2/. Options only add trials, and
        // the three base trials are always present.
        fieldTrials = "WebRTC-VideoJitterBufferMaxDelayMs/60/WebRTC-ForceFastRender/Enabled/WebRTC-SEI-Callback/Enabled/";
        if (options.optimizeStreamEfficiency) {
            fieldTrials = fieldTrials + "WebRTC-UnencryptedAudioVideoOnly/Enabled/";
        }
        if (options.softDecodingThreadNum > 0) {
            StringBuilder trialBuilder = new StringBuilder().append(fieldTrials).append("WebRTC-SoftDecodingThread/");
            fieldTrials = trialBuilder.append(options.softDecodingThreadNum).append("/").toString();
        }
        if (options.enableDumpStream) {
            StringBuilder dumpDirBuilder = new StringBuilder().append(TcrSdkContext.context.getExternalFilesDir(null).getAbsolutePath());
            String dumpStreamDir = dumpDirBuilder.append(File.separator).append("tcg_streams").toString();
            File dumpDirFile = new File(dumpStreamDir);
            // A failed mkdirs is only logged; the dump trial is still appended with the path.
            if (!dumpDirFile.exists() && !dumpDirFile.mkdirs()) {
                Logger.error("PeerConnectionClient", "createFactoryOptionsBuilder() mkdirs fail. dumpStreamDir=" + dumpStreamDir);
            }
            // The field trial string uses '/' as separator, so the path is encoded with ';'
            String encodedDumpDir = dumpStreamDir.replace("/", ";");
            // The helper receives the current trials, the trial name, the encoded path and a
            // closing slash, and its result becomes the new trial string.
            fieldTrials = ViewUtils.appendFourAndBuild(new StringBuilder(), fieldTrials, "WebRTC-DecoderDataDumpDirectory/", encodedDumpDir, "/");
        }
        if (options.enableLowLegacyRendering) {
            fieldTrials = fieldTrials + "WebRTC-Video-Low-Playout-Delay/Enabled/";
        }
        PeerConnectionFactory.InitializationOptions.Builder fieldTrialsBuilder = PeerConnectionFactory.InitializationOptions.builder(TcrSdkContext.context).setFieldTrials(fieldTrials);
        Logger.log(Log.DEBUG, "PeerConnectionClient", "createFactoryOptionsBuilder() fieldTrails=" + fieldTrials);
        WebRtcLogForwarder logger = options.webrtcLogConfig;
        int level = LogConfig.resolveLogLevel();
        // Maps the resolved level to a native severity: 2 gives LS_VERBOSE, 3 gives LS_INFO, and
        // any other value, such as 4, gives LS_WARNING.
        Logging.Severity logLevel = level != 2 ? level != 3 ? Logging.Severity.LS_WARNING : Logging.Severity.LS_INFO : Logging.Severity.LS_VERBOSE;
        PeerConnectionFactory.InitializationOptions.Builder initOptionsBuilder = fieldTrialsBuilder.setInjectableLogger(logger, logLevel);
        // A custom native loader is installed only for a non-empty library path.
        if (!TextUtils.isEmpty(options.libraryPath)) {
            initOptionsBuilder.setNativeLibraryLoader(new NativeLibLoader(options.libraryPath));
        }
        PeerConnectionFactory.initialize(initOptionsBuilder.createInitializationOptions());
        AudioTrackStateListener audioTrackStateListener = new AudioTrackStateListener(this);
        JavaAudioDeviceModule.Builder admBuilder = JavaAudioDeviceModule.builder(TcrSdkContext.context)
                .setUseStereoOutput(true).setAudioTrackStateCallback(audioTrackStateListener);
        // The stereo input and sample rate settings are applied only when enableCustomAudioCapture
        // is set.
        if (options.enableCustomAudioCapture) {
            Logger.log(Log.INFO, "PeerConnectionClient", "ADM params: inputSampleRate: " + options.inputSampleRate + ", useStereoInput: " + options.useStereoInput);
            admBuilder.setUseStereoInput(options.useStereoInput).setInputSampleRate(options.inputSampleRate).setEnableCustomAudioCapture(options.enableCustomAudioCapture);
        }
        // The file is named after the current time in milliseconds with a .pcm suffix. If the
        // directory cannot be made or the file cannot be opened, recordedAudioStream stays null,
        // but the samples callback is still registered.
        if (options.enableDumpRecordedAudio) {
            StringBuilder dumpDirBuilder = new StringBuilder().append(TcrSdkContext.context.getExternalFilesDir(null).getAbsolutePath());
            String dumpRecordedAudioDir = dumpDirBuilder.append(File.separator).append("tcg_recorded_audios").toString();
            File dumpDirFile2 = new File(dumpRecordedAudioDir);
            try {
                if (dumpDirFile2.exists() || dumpDirFile2.mkdirs()) {
                    this.recordedAudioStream = new FileOutputStream(dumpRecordedAudioDir + "/" + System.currentTimeMillis() + ".pcm");
                } else {
                    Logger.error("PeerConnectionClient", "createFactoryOptionsBuilder() mkdirs fail. dumpRecordedAudioDir=" + dumpRecordedAudioDir);
                }
            } catch (FileNotFoundException e) {
                Logger.error("PeerConnectionClient", "createFactoryOptionsBuilder() mkdirs fail. dumpRecordedAudioDir=" + dumpRecordedAudioDir);
            }
            admBuilder.setSamplesReadyCallback(new AudioRecordSamplesListener(this));
        }
        this.audioDeviceModule = admBuilder.createAudioDeviceModule();
        PeerConnectionFactory.Builder factoryBuilder = PeerConnectionFactory.builder();
        factoryBuilder.setAudioDeviceModule(this.audioDeviceModule);
        VideoDecoderFactoryBase decoderFactory;
        // Decoder choice has a fixed priority: a frame buffer callback wins over enableHwDecode,
        // and software decoding is used only when neither is set.
        if (options.videoFrameBufferCallback != null) {
            decoderFactory = new FakeVideoDecoderFactory(options.videoFrameBufferCallback);
        } else if (options.enableHwDecode) {
            decoderFactory = new DefaultVideoDecoderFactory(TcrSdkPlugin.getInstance().getEglBaseContext());
        } else {
            decoderFactory = new SoftwareVideoDecoderFactory();
        }
        decoderFactory.setDecoderObserver(new VideoDecodeObserver());
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(TcrSdkPlugin.getInstance().getEglBaseContext(), true, false);
        this.peerConnectionFactory = factoryBuilder.setOptions(null).setVideoEncoderFactory(encoderFactory).setVideoDecoderFactory(decoderFactory).createPeerConnectionFactory();
        // No ICE servers are configured. Max bundle, Unified Plan and implicit rollback are all
        // set before createPeerConnection consumes the config.
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(Collections.EMPTY_LIST);
        rtcConfig.audioJitterBufferMaxPackets = 20;
        rtcConfig.audioJitterBufferFastAccelerate = true;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        rtcConfig.enableImplicitRollback = true;
        this.peerConnection = this.peerConnectionFactory.createPeerConnection(rtcConfig, this.peerConnectionObserver);
        // Both transceivers are added here, so videoTransceiver already exists when
        // setEnableLocalVideoInner and setLocalVideoProfileInner use its sender.
        this.videoTransceiver = this.peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO);
        this.audioTransceiver = this.peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO);
    }

    public final void setRemoteDescriptionInner(SessionDescription sdp) {
        if (this.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "setRemoteDescriptionInner() mHasStop");
            return;
        }
        Logger.log(Log.INFO, "PeerConnectionClient", "setRemoteDescriptionInner() sdp=" + sdp);
        // Stored before the asynchronous apply; success or failure is reported to sdpObserver.
        this.remoteDescription = sdp;
        this.peerConnection.setRemoteDescription(this.sdpObserver, sdp);
    }

    public final void setEnableLocalVideoInner(boolean enable) {
        if (this.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "setEnableLocalVideo() mHasStop");
            return;
        }
        Logger.log(Log.INFO, "PeerConnectionClient", "setEnableLocalVideo() enable=" + enable);
        if (enable) {
            // The source and track are created once and reused on later enables. The sender gets
            // the track without taking ownership, and MAINTAIN_RESOLUTION makes the encoder lower
            // frame rate rather than resolution under constraint.
            if (this.localVideoTrack == null) {
                VideoSource createVideoSource = this.peerConnectionFactory.createVideoSource(false);
                this.videoSource = createVideoSource;
                this.localVideoTrack = this.peerConnectionFactory.createVideoTrack("ARDAMSv0", this.videoSource);
                this.videoTransceiver.getSender().setTrack(this.localVideoTrack, false);
                RtpParameters videoParameters = this.videoTransceiver.getSender().getParameters();
                videoParameters.degradationPreference = RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION;
                this.videoTransceiver.getSender().setParameters(videoParameters);
            }
            this.localVideoTrack.setEnabled(true);
            if (!this.useExternalCapture) {
                // The capturer is built only once. If camera permission is missing or no matching
                // camera exists, it stays null, so the next enable tries again.
                if (this.cameraCapturer == null) {
                    if (!SystemUtil.hasPermission(TcrSdkContext.context, Manifest.permission.CAMERA)) {
                        Logger.error("PeerConnectionClient", "createCameraCapturer() no permission");
                    } else {
                        Context context = TcrSdkContext.context;
                        boolean isFrontCamera = this.localVideoProfile.isFrontCamera;
                        // Camera2 is used when the device supports it; otherwise Camera1 is used
                        // with texture capture.
                        CameraVideoCapturer capturer = Camera2Enumerator.isSupported(context) ? createCameraCapturer(new Camera2Enumerator(context), isFrontCamera) : createCameraCapturer(new Camera1Enumerator(true), isFrontCamera);
                        this.cameraCapturer = capturer;
                        if (capturer == null) {
                            Logger.error("PeerConnectionClient", "createCameraCapturer() fail.");
                        } else {
                            // The texture helper runs on a thread named CaptureThread and shares
                            // the plugin's EGL context; the capturer feeds frames to videoSource's
                            // capturer observer.
                            SurfaceTextureHelper create = SurfaceTextureHelper.create("CaptureThread", TcrSdkPlugin.getInstance().getEglBaseContext());
                            this.surfaceTextureHelper = create;
                            this.cameraCapturer.initialize(create, TcrSdkContext.context, this.videoSource.getCapturerObserver());
                            Logger.log(Log.INFO, "PeerConnectionClient", "createCameraCapturer() success.");
                        }
                    }
                }
                VideoCapturer videoCapturer = this.cameraCapturer;
                if (videoCapturer != null) {
                    VideoProfile videoProfile = this.localVideoProfile;
                    // Capture restarts with the profile's width, height and fps on every enable,
                    // including when the capturer already existed.
                    videoCapturer.startCapture(videoProfile.width, videoProfile.height, videoProfile.fps);
                }
            }
            return;
        }
        // Disabling keeps the track, source, capturer and texture helper, so a later enable only
        // restarts capture.
        MediaStreamTrack mediaStreamTrack = this.localVideoTrack;
        if (mediaStreamTrack != null) {
            mediaStreamTrack.setEnabled(false);
        }
        VideoCapturer videoCapturer2 = this.cameraCapturer;
        if (videoCapturer2 != null) {
            try {
                videoCapturer2.stopCapture();
            } catch (InterruptedException e) {
                Log.e("PeerConnectionClient", "setEnableLocalVideo() stopCapture() e=" + e.getMessage());
            }
        }
    }

    /**
     * Returns the first camera of the requested facing whose capturer can be created, skipping
     * devices that yield null. With front false, a device list of front, back1, back2 gives back1.
     * When no device qualifies, including an empty list, it warns and returns null.
     */
    public static CameraVideoCapturer createCameraCapturer(CameraEnumerator enumerator, boolean front) {
        String[] deviceNames = enumerator.getDeviceNames();
        if (front) {
            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    CameraVideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                    if (capturer != null) {
                        return capturer;
                    }
                }
            }
        } else {
            for (String deviceName : deviceNames) {
                if (!enumerator.isFrontFacing(deviceName)) {
                    CameraVideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                    if (capturer != null) {
                        return capturer;
                    }
                }
            }
        }
        Logger.log(Log.WARN, "PeerConnectionClient", "Desire camera not found, front:" + front);
        return null;
    }

    /**
     * The facing comparison uses the old profile, so it must happen before localVideoProfile is
     * replaced.
     */
    public final void setLocalVideoProfileInner(VideoProfile videoProfile) {
        boolean shouldSwitchCamera = false;
        if (this.cameraCapturer != null && this.localVideoProfile.isFrontCamera != videoProfile.isFrontCamera) {
            shouldSwitchCamera = true;
        }
        Logger.log(Log.INFO, "PeerConnectionClient", "setLocalVideoProfileInner: " + videoProfile + " shouldSwitchCamera: " + shouldSwitchCamera);
        this.localVideoProfile = videoProfile;
        if (shouldSwitchCamera) {
            CameraVideoCapturer cameraVideoCapturer = this.cameraCapturer;
            if (cameraVideoCapturer instanceof CameraVideoCapturer) {
                cameraVideoCapturer.switchCamera(new CameraSwitchLogger());
            } else {
                Logger.error("PeerConnectionClient", "switchCamera fail. mLocalVideoCapture is not CameraVideoCapturer");
            }
        }
        // The capture format changes only when a capturer exists; the encoder limits below are
        // updated either way.
        VideoCapturer videoCapturer = this.cameraCapturer;
        if (videoCapturer != null) {
            videoCapturer.changeCaptureFormat(videoProfile.width, videoProfile.height, videoProfile.fps);
        }
        RtpSender rtpSender = this.videoTransceiver.getSender();
        RtpParameters parameters = rtpSender.getParameters();
        List<RtpParameters.Encoding> list = parameters.encodings;
        if (list != null && !list.isEmpty()) {
            // Only the first encoding is changed. Bitrates are multiplied by 1024, so a minBitrate
            // of 512 becomes 524288 bps and a maxBitrate of 1024 becomes 1048576 bps.
            RtpParameters.Encoding encoding = parameters.encodings.get(0);
            encoding.maxFramerate = videoProfile.fps;
            encoding.minBitrateBps = videoProfile.minBitrate * 1024;
            encoding.maxBitrateBps = videoProfile.maxBitrate * 1024;
            // A rejected update is only logged; localVideoProfile still holds the new values.
            if (!rtpSender.setParameters(parameters)) {
                Logger.error("PeerConnectionClient", "updateEncodingParameters() set failed!");
            }
            return;
        }
        // Reached when the sender has no encodings; the profile and capture format have already
        // been updated.
        Logger.log(Log.WARN, "PeerConnectionClient", "updateEncodingParameters() encodings is empty.");
    }

    public final void createDataChannelInner(String label, DataChannel.Observer dcObserver) {
        if (this.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "createDataChannelInner() mHasStop");
            return;
        }
        // A duplicate label leaves the existing channel and its observer in place, and the new
        // observer is never registered.
        if (this.dataChannels.containsKey(label)) {
            Logger.log(Log.WARN, "PeerConnectionClient", "createDataChannelInner() label=" + label + " already exists.");
            return;
        }
        ViewUtils.sendEventLog(Log.INFO, "createDataChannelInner() label=", label, "PeerConnectionClient");
        // Created with default Init settings, so peerConnection must already exist from
        // initFactory.
        DataChannel dataChannel = this.peerConnection.createDataChannel(label, new DataChannel.Init());
        dataChannel.registerObserver(dcObserver);
        this.dataChannels.put(label, dataChannel);
        // If the channel is already open at registration, onStateChange is called at once, so the
        // observer sees the open state even when the transition came before registration.
        if (dataChannel.state() == DataChannel.State.OPEN) {
            dcObserver.onStateChange();
        }
    }
}
