/*
 * Receives WebRTC peer-connection callbacks for a PeerConnectionClient and queues each handled one
 * onto PeerConnectionClient.executor, where the work reads and updates the client and its
 * TcrSessionImpl listener. Connection and ICE state changes are reported as events timed from
 * ErrorCodes.tracker.setSdpTime. A peer CONNECTED also moves the session state, reapplies the
 * local video profile and remote volumes, and may send a remote-pointer command. Incoming tracks
 * are stored on the client and given a first-packet observer, whose callbacks record first audio
 * and video timings in the shared tracker and in Defaults.DEFAULT.perfData and fire the
 * first-frame event. Renegotiation, track and session-state handling stop early once
 * client.hasStop is set; event reporting and first-packet timing do not check it.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.plugin.bean.MobilePointerCmd;
import com.tencent.tcr.sdk.plugin.bean.VideoProfile;
import com.tencent.tcr.sdk.plugin.impl.NonPatternAFilter;
import com.tencent.tcr.sdk.plugin.impl.ErrorCodes;
import com.tencent.tcr.sdk.plugin.impl.SdpTimeTracker;
import com.tencent.tcr.sdk.plugin.impl.SessionStateNames;
import com.tencent.tcr.sdk.plugin.impl.TcrSessionImpl;
import com.tencent.tcr.sdk.plugin.impl.EqualsStringFilter;
import com.tencent.tcr.sdk.plugin.manager.ReportEventManagerHolder;
import com.tencent.tcr.sdk.plugin.manager.NetworkQueueHolder;

import app.util.Logger;
import app.util.PropertyUtils;

import java.util.HashMap;
import java.util.Map;

import org.twebrtc.AudioTrack;
import org.twebrtc.MediaStreamTrack;
import org.twebrtc.PeerConnection;
import org.twebrtc.RtpTransceiver;
import org.twebrtc.SdpObserver;
import org.twebrtc.VideoSink;
import org.twebrtc.VideoTrack;

public final class PeerConnectionObserver extends BasePeerConnectionObserver {

    public final PeerConnectionClient client;

    public PeerConnectionObserver(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public final void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        super.onConnectionChange(newState);

        // This log entry is written on the callback thread, before the queued state handling runs.
        NetworkQueueHolder.instance.addLog("PeerConnectionClient onConnectionChange() " + newState);
        PeerConnectionClient.executor.execute(() -> handleConnectionStateChange(newState));
    }

    @Override
    public final void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        super.onIceConnectionChange(newState);

        PeerConnectionClient.executor.execute(() -> reportIceConnectionChange(newState));
    }

    @Override
    public final void onRenegotiationNeeded() {
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onRenegotiationNeeded");

        // The local description is set with no SDP argument, so the peer connection builds the
        // offer itself. The result arrives at client.sdpObserver.
        PeerConnectionClient.executor.execute(this::setLocalDescriptionOnRenegotiation);
    }

    @Override
    public final void onTrack(RtpTransceiver transceiver) {
        super.onTrack(transceiver);

        PeerConnectionClient.executor.execute(() -> handleTrack(transceiver));
    }

    public final void setLocalDescriptionOnRenegotiation() {
        if (client.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "onRenegotiationNeeded() mHasStop");
            return;
        }

        Logger.log(Log.INFO, "PeerConnectionClient", "onRenegotiationNeeded() setLocalDescription");
        PeerConnection peerConnection = client.peerConnection;
        SdpObserver sdpObserver = client.sdpObserver;
        peerConnection.setLocalDescription(sdpObserver);
    }

    /**
     * consume_time is measured from setSdpTime. For example, setSdpTime 1000 and now 1450 gives
     * 450. i1 is read before iceConnected is set, so the first CONNECTED reports i1=1 and any later
     * one reports 0.
     */
    public static void reportIceConnectionChange(PeerConnection.IceConnectionState newState) {
        // The tracker is shared with the peer-state and first-packet handlers, and its setSdpTime
        // is the common start point for their timings.
        SdpTimeTracker tracker = ErrorCodes.tracker;

        HashMap<String, Object> args = new HashMap<>();
        args.put("event_code", "ice_connection_change");
        args.put("event_result_code", newState);

        long current = System.currentTimeMillis();
        long setSdpTime = tracker.setSdpTime;
        long consumeTimeLong = current - setSdpTime;
        // event_time carries the start point, not the moment of the change.
        args.put("event_time", setSdpTime);
        args.put("consume_time", consumeTimeLong);
        args.put("i1", tracker.iceConnected ? 0 : 1);

        switch (newState) {
            // There is no break here on purpose. CONNECTED marks iceConnected and then falls
            // through so it is reported like FAILED, DISCONNECTED and CLOSED. NEW, CHECKING and
            // COMPLETED are never reported.
            case CONNECTED:
                if (!tracker.iceConnected) {
                    tracker.iceConnected = true;
                }
            case FAILED:
            case DISCONNECTED:
            case CLOSED:
                ReportEventManagerHolder.instance.addEvent(args);
                break;
            case NEW:
            case CHECKING:
            case COMPLETED:
            default:
                break;
        }
    }

    /**
     * Reports the new state first, then, unless the client has stopped or has no listener, moves
     * the session state to match.
     */
    public final void handleConnectionStateChange(PeerConnection.PeerConnectionState newState) {
        SdpTimeTracker tracker = ErrorCodes.tracker;

        HashMap<String, Object> args = new HashMap<>();
        args.put("event_code", "peer_connection_change");
        args.put("event_result_code", newState);

        long current = System.currentTimeMillis();
        long setSdpTime = tracker.setSdpTime;
        long consumeTimeLong = current - setSdpTime;
        args.put("event_time", setSdpTime);
        args.put("consume_time", consumeTimeLong);
        // This works like the ICE report but uses peerConnected. connectTime is stored only on the
        // first CONNECTED: with setSdpTime 1000 and a connection at 3200, connectTime is 2200.
        args.put("i1", tracker.peerConnected ? 0 : 1);

        switch (newState) {
            // CONNECTED has no break, so it falls through and is reported together with FAILED,
            // DISCONNECTED and CLOSED. NEW and CONNECTING are not reported.
            case CONNECTED:
                if (!tracker.peerConnected) {
                    tracker.peerConnected = true;
                    Defaults.DEFAULT.perfData.connectTime = consumeTimeLong;
                }
            case FAILED:
            case DISCONNECTED:
            case CLOSED:
                ReportEventManagerHolder.instance.addEvent(args);
                break;
            case NEW:
            case CONNECTING:
            default:
                break;
        }

        // 外部处理连接状态变化
        if (client.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "onConnectionChange() mHasStop");
            return;
        }

        // The event was already reported above even if the client stopped; from here on, a null
        // listener also skips the session handling.
        TcrSessionImpl observer = client.eventListener;
        if (observer == null) {
            Logger.log(Log.INFO, "PeerConnectionClient", "onConnectionChangeInner() mObserver=null state=" + newState);
            return;
        }

        switch (newState) {
            case CONNECTED:
                synchronized (observer.stateLock) {
                    // Under stateLock, state 2 moves on directly. State 5 first cancels and clears
                    // reconnectFuture; cancel(false) lets a task that is already running finish.
                    // Any other state logs an error and returns, which also skips the
                    // remote-pointer command below.
                    if (observer.state != 2) {
                        if (observer.state != 5) {
                            Logger.error("TcrSessionImpl", "onConnected() unexpected mState=".concat(SessionStateNames.stateName(observer.state)));
                            return;
                        }
                        observer.reconnectFuture.cancel(false);
                        observer.reconnectFuture = null;
                    }
                    Logger.log(Log.INFO, "TcrSessionImpl", "onConnected() mState=" + SessionStateNames.stateName(observer.state) + " change to CONNECTED");
                    observer.state = 3;
                    // connectedTime uses the monotonic elapsedRealtime clock, not wall time.
                    observer.connectedTime = SystemClock.elapsedRealtime();
                    // STATE_CONNECTED is sent only if isReady() holds at this moment.
                    if (observer.isReady()) {
                        Logger.log(Log.INFO, "TcrSessionImpl", "notifyIfConnectedAndChannelOpen()");
                        observer.notifyObservers(TcrSession.Event.STATE_CONNECTED, null);
                    }
                    Logger.log(Log.INFO, "TcrSessionImpl", "setLocalAVConfiguration");
                    VideoProfile videoProfile = observer.localVideoProfile;
                    if (videoProfile != null) {
                        observer.peerConnectionClient.setLocalVideoProfile(videoProfile);
                    }
                    // 重新应用已设置的远端音量，空键表示所有音轨
                    for (Map.Entry<String, Float> entry : observer.remoteVolumes.entrySet()) {
                        String key = entry.getKey();
                        float volume = entry.getValue();
                        PeerConnectionClient peerConnectionClient = observer.peerConnectionClient;
                        if (TextUtils.isEmpty(key)) {
                            // Each volume is applied by a task queued on the executor, so it runs
                            // after this handler returns. Non-empty keys match tracks through
                            // EqualsStringFilter.
                            PeerConnectionClient.executor.execute(new SetRemoteAudioVolumeRunnable(peerConnectionClient, new NonPatternAFilter(), volume));
                            continue;
                        }
                        PeerConnectionClient.executor.execute(new SetRemoteAudioVolumeRunnable(peerConnectionClient, new EqualsStringFilter(key), volume));
                    }
                }
                // The property is read outside the lock. If it is unset or empty, nothing is sent;
                // any value other than "true" sends a disable command.
                String enableRemotePointer = PropertyUtils.getProperty("log.tag.tcr.enable-remote-pointer", "");
                if (!TextUtils.isEmpty(enableRemotePointer)) {
                    boolean enable = "true".equals(enableRemotePointer);
                    if (observer.isTcrJ) {
                        Logger.log(Log.WARN, "TcrSessionImpl", "mobileCmdPointer() is not supported.");
                        // Returning here has the same effect as break, since nothing follows the
                        // switch.
                        return;
                    }
                    observer.controlChannel.sendRequest(new MobilePointerCmd(enable), null);
                }
                break;
            case CLOSED:
            case DISCONNECTED:
            case FAILED:
                // All three end states go to onDisconnection. NEW matches no case and does
                // nothing.
                observer.onDisconnection();
                break;
            case CONNECTING:
                break;
        }
    }

    public final void dispatchFirstPacketReceived(MediaStreamTrack.MediaType mediaType) {
        // The receiver callback is moved onto the executor, so the timing state is touched there.
        PeerConnectionClient.executor.execute(() -> onFirstPacketReceived(mediaType));
    }

    public final void handleTrack(final RtpTransceiver transceiver) {
        onTrackInner(transceiver);
    }

    public final void onTrackInner(final RtpTransceiver transceiver) {
        if (client.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "onTrackInner() mHasStop");
            return;
        }

        // Every receiver gets the first-packet observer before its track is examined.
        transceiver.getReceiver().SetObserver(this::dispatchFirstPacketReceived);
        MediaStreamTrack track = transceiver.getReceiver().track();

        if (track instanceof VideoTrack) {
            // A later video track replaces the stored one. The sink is attached only if
            // client.videoSink is already set.
            client.remoteVideoTrack = (VideoTrack) track;
            VideoSink videoSink = client.videoSink;
            if (videoSink != null) {
                client.remoteVideoTrack.addSink(videoSink);
                Logger.log(Log.INFO, "PeerConnectionClient", "onTrackInner() addSink");
            }
        }
        if (track instanceof AudioTrack) {
            String trackId = track.id();
            // Audio tracks are keyed by id, so a repeated id replaces the earlier entry.
            client.remoteAudioTracks.put(trackId, (AudioTrack) track);
            Logger.log(Log.INFO, "PeerConnectionClient", "onTrackInner() mRemoteAudioTracks.put() trackId=" + trackId);
            int count = 0;
            if (!TextUtils.isEmpty(trackId)) {
                for (int i = 0; i < trackId.length(); ++i) {
                    if ('|' == trackId.charAt(i)) {
                        ++count;
                    }
                }
            }

            // More than one '|' only logs an error, and the track stays stored. For example, "a|b"
            // has count 1 and passes, while "a|b|c" has count 2 and is logged.
            if (count > 1) {
                Logger.error("PeerConnectionClient", "onTrackInner() trackId:" + trackId + " unexpected");
            }
        }
    }

    public final void onFirstPacketReceived(MediaStreamTrack.MediaType mediaType) {
        Logger.log(Log.DEBUG, "PeerConnectionClient", "onTrackInner() onFirstPacketReceived() mediaType=" + mediaType);

        if (mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO) {
            SdpTimeTracker tracker = ErrorCodes.tracker;
            // streamReady limits the audio timing to the first packet. With setSdpTime 1000 and a
            // packet at 1800, 800 is stored and reported.
            if (tracker.streamReady) {
                Logger.log(Log.DEBUG, "TimeCost", "onFirstAudioPacketReceived() mFirstAudioPacketReceived=true");
            } else {
                long current = System.currentTimeMillis();
                long setSdpTime = tracker.setSdpTime;
                long consumeTimeLong = current - setSdpTime;
                Logger.log(Log.INFO, "TimeCost", "First Audio Packet Received: " + consumeTimeLong);

                Defaults.DEFAULT.perfData.firstAudioPacketTime = consumeTimeLong;
                NetworkQueueHolder.instance.reportMetric("1st_audio_pkt_received", consumeTimeLong);

                tracker.streamReady = true;
            }
        }

        if (mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO) {
            SdpTimeTracker tracker = ErrorCodes.tracker;
            long current = System.currentTimeMillis();
            long lastTime = tracker.lastTime;
            // The event timing starts from lastTime when it is positive, otherwise from
            // setSdpTime. With lastTime 0, setSdpTime 1000 and now 2500, consume_time is 1500.
            // With lastTime 2000, it would be 500.
            long originTime = lastTime > 0 ? lastTime : tracker.setSdpTime;
            long consumeTimeLong = current - originTime;

            HashMap<String, Object> args = new HashMap<>();
            args.put("event_code", "first_frame_received");
            args.put("consume_time", consumeTimeLong);
            args.put("i1", tracker.firstVideoPacketReceived ? 0 : 1);
            // A first_frame_received event is sent on every video callback; i1 is 1 only before
            // the first one is recorded.
            ReportEventManagerHolder.instance.addEvent(args);

            if (!tracker.firstVideoPacketReceived) {
                tracker.firstVideoPacketReceived = true;
                // The perf metric always counts from setSdpTime, whatever lastTime is.
                long costFromStart = current - tracker.setSdpTime;
                Logger.log(Log.INFO, "TimeCost", "onFirstVideoPacketReceived" + " now=" + current + " cost=" + costFromStart + " cost_user=" + consumeTimeLong);

                Defaults.DEFAULT.perfData.firstVideoPacketReceived = costFromStart;
                NetworkQueueHolder.instance.reportMetric("1st_video_pkt_received", costFromStart);
            }

            // 外部处理第一帧显示
            TcrSessionImpl eventListener = client.eventListener;
            // firstFrameNotified is the already-notified flag, so FIRST_FRAME_RECEIVED fires at
            // most once while it stays true.
            if (eventListener != null && !eventListener.firstFrameNotified) {
                eventListener.firstFrameNotified = true;
                Logger.log(Log.DEBUG, "TcrSessionImpl", "notify FIRST_FRAME_RECEIVED");
                eventListener.notifyObservers(TcrSession.Event.FIRST_FRAME_RECEIVED, "");
            }
        }
    }
}
