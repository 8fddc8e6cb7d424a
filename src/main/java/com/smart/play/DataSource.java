package com.smart.play;

import android.view.MotionEvent;

import com.garritor.CallLeg;
import com.garritor.ConnectionState;
import com.garritor.ProtocolType;
import com.garritor.ReportInfo;
import com.garritor.VideoFormats;
import com.smart.base.InternalListener2;
import com.smart.base.PlayCallback;
import com.smart.base.PlayInfoData;

/**
 * A stream of one cloud phone as the player pulls it: frames and control events in, input and
 * stream requests out. SmartDataSource (WebSocket) and WebrtcDataSource implement the stream; this
 * base keeps what the play manager configures on every source and calls configure to connect.
 */
public abstract class DataSource {
    /** How the current stream is carried (shared by all sources). */
    public static ProtocolType mProtocolType = ProtocolType.TCP;
    /** Whether plain ws:// is used instead of wss://. */
    public static boolean mUseWs;

    /** Video size and rotation of the stream, for the player. */
    public interface OnVideoStreamChangedListener {
        void onRotationChanged(SmartDataSource source, int rotation);

        void onStreamChanged(SmartDataSource source, int width, int height, boolean codecChanged);
    }

    /** The stream's audio format changed. */
    public interface OnAudioStreamChangedListener {
        void onAudioStreamChanged(SmartDataSource source);
    }

    protected volatile boolean started;
    protected boolean isErrCodeReport;
    protected boolean isChangeVideoDecodeType;
    protected boolean autoTcp;
    protected boolean useWs;
    protected boolean customPermission;
    protected boolean audioPlaying = true;
    protected int id;
    protected int videoWidth;
    protected int videoHeight;
    protected ConnectionState commonStates;
    protected ReportInfo sdkTrackingData;
    protected CallLeg baseInfo;
    protected InternalListener2 internalListener;
    protected PlayInfoData ysPlayInfo;
    protected OnVideoStreamChangedListener mOnVideoStreamChangedListener;
    protected OnAudioStreamChangedListener mOnAudioStreamChangedListener;
    protected AudioFormats audioFormat;
    protected VideoFormats.Format tcpVideoFormat;

    /**
     * Connects the stream for the play info: the source's startPlay with the stream id, the
     * session type, the stream index, the stream profile and the level.
     */
    public int configure(PlayInfoData playInfo, String streamId, int sessionType, int streamIndex,
                         PlayInfoData.VideoLevel profile, int level) {
        return startPlay(playInfo, streamId, sessionType, streamIndex, profile, level);
    }

    public abstract int startPlay(PlayInfoData playInfo, String enodeId, int sessionID, int reqTime,
                                  PlayInfoData.StreamInfo streamInfo, int flag);

    public boolean isStopped() {
        return !started;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void release() {
        mOnVideoStreamChangedListener = null;
        mOnAudioStreamChangedListener = null;
    }

    public void setAutoTcp(boolean autoTcp) {
        this.autoTcp = autoTcp;
    }

    public void setChangeVideoDecodeType(boolean change) {
        isChangeVideoDecodeType = change;
    }

    public void setSdkTrackingData(ReportInfo data) {
        sdkTrackingData = data;
        baseInfo = data == null ? null : data.getBaseInfo();
    }

    public void setInternalListener(InternalListener2 listener) {
        internalListener = listener;
    }

    public void setYSPlayInfo(PlayInfoData playInfo) {
        ysPlayInfo = playInfo;
    }

    public void setCommonStates(ConnectionState states) {
        commonStates = states;
    }

    public void setUseWs(boolean useWs) {
        this.useWs = useWs;
        mUseWs = useWs;
    }

    public void setCustomPermission(boolean custom) {
        customPermission = custom;
    }

    public void setOnVideoStreamChangedListener(OnVideoStreamChangedListener listener) {
        mOnVideoStreamChangedListener = listener;
    }

    public void setOnAudioStreamChangedListener(OnAudioStreamChangedListener listener) {
        mOnAudioStreamChangedListener = listener;
    }

    protected void setAudioFormat(AudioFormats format) {
        audioFormat = format;
    }

    protected void setTcpVideoFormat(VideoFormats.Format format) {
        tcpVideoFormat = format;
    }

    /** Group-control gateway (control mode 4): the address and port the phone is controlled through. */
    protected String gatewayControlAddress;
    protected int gatewayControlPort;

    protected void setGateWayControlInfo(String address, int port) {
        gatewayControlAddress = address;
        gatewayControlPort = port;
    }

    /** The stream server asked for a WebRTC client (num: its sequence); only the WebRTC source makes one. */
    public void onCreateWebrtcClient(int num) {
    }

    /** The stream comes back from a pause: its no-data timers start again. */
    public void resume() {
        resetTime(true);
    }

    /** Whether the stream's audio is played. */
    public void audioPauseOrResume(boolean resume) {
        audioPlaying = resume;
    }

    /** WebRTC signalling hooks; only the WebRTC source acts on them. */
    public void onReCreateWebrtcClient() {
    }

    public void onWebrtcSdp(String sdp) {
    }

    public void onWebrtcCandidate(String candidate) {
    }

    public void onGetWebrtcPlayInfo(String info) {
    }

    public void onGetWebrtcState() {
    }

    public abstract int aAVTransReq(int type);

    public abstract int getId();

    public abstract long getRef();

    public abstract void handleDisconnect(int code, String msg);

    public abstract void netPause();

    public abstract void netResume();

    public abstract void onReconnect(int type, int count);

    public abstract void onTouchEvent(int eventAction, int pointCount, int[] x, int[] y, float[] pressure, int[] action, MotionEvent event);

    public abstract int popAudioFrame(DecoderInputBuffer buffer, int timeout);

    public abstract int popVideoFrame(DecoderInputBuffer buffer, Integer flags);

    public abstract int writeSensor(int what, float delta, float deltaX, float deltaY);

    public abstract int start();

    public abstract int reStart();

    public abstract void stop();

    public abstract void stopByChange();

    public abstract int sendAudio(int type, byte[] data);

    public abstract int sendKeyEvent(int eventAction, int scanCode);

    public abstract int requestMenu();

    public abstract int requestBack();

    public abstract int requestHome();

    public abstract int requestReconnect();

    public abstract void resetTime(boolean isResume);

    public abstract int screenSharing(int type);

    public abstract int sendAudioHead(int magicKey, int audioFormat, int cmdType);

    public abstract int sendVideoHead(int magicKey, int videoFormat, int cmdType, byte[] videoHead, byte[] groupHead);

    public abstract int sendVideo(int isKeyFrame, byte[] body);

    public abstract void sendIframe();

    public abstract int sendInputLocation(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy, float verticalAccuracy, float speed, float direction, String timestamp);

    public abstract int sendCopy(String str);

    public abstract int sendString(String clipboard);

    public abstract int sendTransparentMsgReq(int msgType, String msgBody, String seqNum);

    public abstract int sendTransparentMsgReq(int msType, byte[] body, String seqNo);

    public abstract int sendTransparentMsgRes(int msgType, int result, String seqNum);

    public abstract void sendWebrtcCandidate(String sdpMid, int sdpMLineIndex, String candidate);

    public abstract void sendWebrtcSdp(String sdp);

    public abstract int setSessionId(String userName);

    public abstract void setInputChange(int type);

    public abstract void setNoOpsTimeOut(long foreGroundTimeOut, long backgroundTimeOut);

    public abstract void setRotation(int rotation, int gravity);

    public abstract void setReconnectable(boolean reconnectable);

    public abstract void collectDecodeTime(int time);

    public abstract void collectVideoRenderer();

}
