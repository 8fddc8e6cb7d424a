// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in peer. It keeps its transceivers and data channels, writes an SDP offer or answer
 * describing them when setLocalDescription is called without one, and records the descriptions it
 * is given. No packets flow: once an answer completes the offer/answer exchange it reports the
 * connection as established, opens its data channels, announces the remote tracks the far side's
 * description sends, and shows one plain frame on each remote video track.
 */
public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public static class IceServer {
        public final List<String> urls;

        public IceServer(List<String> urls) {
            this.urls = urls;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public int audioJitterBufferMaxPackets = 50;
        public boolean audioJitterBufferFastAccelerate;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public boolean enableImplicitRollback;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);
        void onIceConnectionChange(IceConnectionState newState);
        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }
        default void onConnectionChange(PeerConnectionState newState) {
        }
        void onIceConnectionReceivingChange(boolean receiving);
        void onIceGatheringChange(IceGatheringState newState);
        void onIceCandidate(IceCandidate candidate);
        default void onIceCandidateError(IceCandidateErrorEvent event) {
        }
        void onIceCandidatesRemoved(IceCandidate[] candidates);
        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        }
        void onAddStream(MediaStream stream);
        void onRemoveStream(MediaStream stream);
        void onDataChannel(DataChannel dataChannel);
        void onRenegotiationNeeded();
        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }
        default void onRemoveTrack(RtpReceiver receiver) {
        }
        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    /** Colour of the plain frame shown for a remote video track (opaque dark grey). */
    public static final int PLAIN_FRAME_COLOR = 0xFF303030;

    public final RTCConfiguration configuration;
    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private final List<RtpTransceiver> announced = new ArrayList<>();
    private final long sessionId = System.nanoTime() & 0xFFFFFFFFL;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private boolean negotiationPending;
    private boolean negotiationDeferred;
    private int nextChannelId;
    private int sdpVersion = 1;

    public PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    /**
     * The mid is fixed here when the transceiver is made. In WebRTC a new transceiver has no mid
     * until a description assigns one.
     */
    public synchronized RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType) {
        String mid = String.valueOf(transceivers.size());
        boolean video = mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
        MediaStreamTrack remoteTrack = video ? new VideoTrack("remote-v" + mid) : new AudioTrack("remote-a" + mid);
        RtpTransceiver transceiver = new RtpTransceiver(mid, mediaType, new RtpSender("sender" + mid), new RtpReceiver("receiver" + mid, remoteTrack));
        transceivers.add(transceiver);
        negotiationNeeded();
        return transceiver;
    }

    public synchronized List<RtpTransceiver> getTransceivers() {
        return new ArrayList<>(transceivers);
    }

    /**
     * The channel opens at once when the peer is already connected, whereas WebRTC starts every
     * channel in CONNECTING. Of the Init options only id is read here.
     */
    public synchronized DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label, init != null && init.id >= 0 ? init.id : nextChannelId++);
        dataChannels.add(channel);
        if (connectionState == PeerConnectionState.CONNECTED) {
            channel.setState(DataChannel.State.OPEN);
        } else if (dataChannels.size() == 1) {
            negotiationNeeded();
        }
        return channel;
    }

    public synchronized List<DataChannel> dataChannels() {
        return new ArrayList<>(dataChannels);
    }

    public synchronized DataChannel dataChannel(String label) {
        for (DataChannel channel : dataChannels) {
            if (channel.label().equals(label)) {
                return channel;
            }
        }
        return null;
    }

    /** As in WebRTC, raised once per batch of changes and held back until the exchange in progress is complete. */
    private void negotiationNeeded() {
        synchronized (this) {
            if (negotiationPending || signalingState == SignalingState.CLOSED) {
                return;
            }
            if (signalingState != SignalingState.STABLE) {
                negotiationDeferred = true;
                return;
            }
            negotiationPending = true;
        }
        observer.onRenegotiationNeeded();
    }

    /** Writes an offer, or the answer to a remote offer, and sets it as the local description. */
    public void setLocalDescription(SdpObserver sdpObserver) {
        SessionDescription.Type type;
        synchronized (this) {
            type = signalingState == SignalingState.HAVE_REMOTE_OFFER ? SessionDescription.Type.ANSWER : SessionDescription.Type.OFFER;
        }
        setLocalDescription(sdpObserver, new SessionDescription(type, writeDescription(type)));
    }

    /**
     * Both callbacks run synchronously on the calling thread, where WebRTC runs them later on its
     * signaling thread. The description is not parsed and the state is not checked, so an answer
     * set while STABLE succeeds here but fails in WebRTC.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        boolean connect;
        synchronized (this) {
            if (signalingState == SignalingState.CLOSED) {
                sdpObserver.onSetFailure("Failed to set local " + sdp.type.canonicalForm() + " sdp: Called in wrong state: closed");
                return;
            }
            localDescription = sdp;
            negotiationPending = false;
            connect = sdp.type == SessionDescription.Type.ANSWER;
            signalingState = connect ? SignalingState.STABLE : sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_LOCAL_PRANSWER;
        }
        observer.onSignalingChange(signalingState);
        sdpObserver.onSetSuccess();
        if (connect) {
            connect();
        }
    }

    /**
     * Only the leading v=0 is checked, where WebRTC parses the whole description. A remote offer
     * is accepted in any state, CLOSED included, whereas WebRTC rejects one that arrives while its
     * own offer is pending unless implicit rollback is enabled.
     */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (sdp == null || sdp.description == null || !sdp.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("Failed to set remote sdp: SessionDescription is invalid.");
            return;
        }
        boolean answer = sdp.type == SessionDescription.Type.ANSWER || sdp.type == SessionDescription.Type.PRANSWER;
        synchronized (this) {
            if (answer && signalingState != SignalingState.HAVE_LOCAL_OFFER) {
                sdpObserver.onSetFailure("Failed to set remote " + sdp.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            remoteDescription = sdp;
            // A provisional answer ends in STABLE here, where WebRTC moves to HAVE_REMOTE_PRANSWER
            // and waits for the final answer.
            signalingState = answer ? SignalingState.STABLE : SignalingState.HAVE_REMOTE_OFFER;
        }
        observer.onSignalingChange(signalingState);
        announceRemoteTracks(sdp.description);
        sdpObserver.onSetSuccess();
        if (sdp.type == SessionDescription.Type.ANSWER) {
            connect();
            boolean again;
            synchronized (this) {
                again = negotiationDeferred;
                negotiationDeferred = false;
            }
            if (again) {
                negotiationNeeded();
            }
        }
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public synchronized SignalingState signalingState() {
        return signalingState;
    }

    public synchronized PeerConnectionState connectionState() {
        return connectionState;
    }

    public synchronized IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    /** The media sections (m= lines with their mids) of a description, in order. */
    private static List<String[]> mediaSections(String description) {
        List<String[]> sections = new ArrayList<>();
        String kind = null;
        String direction = "sendrecv";
        String mid = null;
        for (String line : (description + "\r\nm=end").split("\r?\n")) {
            if (line.startsWith("m=")) {
                if (kind != null) {
                    sections.add(new String[]{kind, mid, direction});
                }
                kind = line.substring(2).split(" ")[0];
                direction = "sendrecv";
                mid = null;
            } else if (line.startsWith("a=mid:")) {
                mid = line.substring(6).trim();
            } else if (line.equals("a=sendrecv") || line.equals("a=sendonly") || line.equals("a=recvonly") || line.equals("a=inactive")) {
                direction = line.substring(2);
            }
        }
        return sections;
    }

    /** onTrack for each of our transceivers that the far side sends to (sendrecv or sendonly). */
    private void announceRemoteTracks(String description) {
        for (String[] section : mediaSections(description)) {
            if (!section[2].equals("sendrecv") && !section[2].equals("sendonly")) {
                continue;
            }
            RtpTransceiver target = null;
            synchronized (this) {
                for (RtpTransceiver transceiver : transceivers) {
                    boolean video = transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
                    if (transceiver.getMid().equals(section[1]) && section[0].equals(video ? "video" : "audio") && !announced.contains(transceiver)) {
                        announced.add(transceiver);
                        target = transceiver;
                    }
                }
            }
            if (target != null) {
                observer.onTrack(target);
            }
        }
    }

    private String writeDescription(SessionDescription.Type type) {
        StringBuilder sdp = new StringBuilder();
        List<String> mids = new ArrayList<>();
        synchronized (this) {
            for (RtpTransceiver transceiver : transceivers) {
                mids.add(transceiver.getMid());
            }
            if (!dataChannels.isEmpty()) {
                mids.add(String.valueOf(transceivers.size()));
            }
            sdp.append("v=0\r\n").append("o=- ").append(sessionId).append(" ").append(sdpVersion++).append(" IN IP4 127.0.0.1\r\n")
                    .append("s=-\r\nt=0 0\r\n").append("a=group:BUNDLE ").append(String.join(" ", mids)).append("\r\n");
            for (RtpTransceiver transceiver : transceivers) {
                // A sender with no track gives recvonly here. WebRTC writes the transceiver's own
                // direction, which addTransceiver leaves as sendrecv.
                String direction = transceiver.getSender().track() != null ? "sendrecv" : "recvonly";
                if (transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO) {
                    sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\n").append("a=mid:").append(transceiver.getMid()).append("\r\n")
                            .append("a=").append(direction).append("\r\n").append("a=rtpmap:96 H264/90000\r\n")
                            .append("a=fmtp:96 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f\r\n");
                } else {
                    sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\n").append("a=mid:").append(transceiver.getMid()).append("\r\n")
                            .append("a=").append(direction).append("\r\n").append("a=rtpmap:111 opus/48000/2\r\n")
                            .append("a=fmtp:111 minptime=10;useinbandfec=1\r\n");
                }
            }
            if (!dataChannels.isEmpty()) {
                sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\nc=IN IP4 0.0.0.0\r\n")
                        .append("a=mid:").append(transceivers.size()).append("\r\n").append("a=sctp-port:5000\r\n");
            }
        }
        return sdp.toString();
    }

    /** The offer/answer exchange is complete: report the connection, open the channels, start the remote media. */
    private void connect() {
        List<DataChannel> channels;
        List<RtpTransceiver> receiving;
        synchronized (this) {
            if (connectionState != PeerConnectionState.NEW) {
                return;
            }
            connectionState = PeerConnectionState.CONNECTING;
            iceConnectionState = IceConnectionState.CHECKING;
            channels = new ArrayList<>(dataChannels);
            receiving = new ArrayList<>(announced);
        }
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        synchronized (this) {
            connectionState = PeerConnectionState.CONNECTED;
            iceConnectionState = IceConnectionState.CONNECTED;
        }
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onStandardizedIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
        for (DataChannel channel : channels) {
            channel.setState(DataChannel.State.OPEN);
        }
        for (RtpTransceiver transceiver : receiving) {
            RtpReceiver receiver = transceiver.getReceiver();
            receiver.packetArrived(transceiver.getMediaType());
            if (receiver.track() instanceof VideoTrack) {
                ((VideoTrack) receiver.track()).deliverFrame(new VideoFrame(new VideoFrame.PlainBuffer(1280, 720, PLAIN_FRAME_COLOR), 0, System.nanoTime()));
            }
        }
    }

    /** Counts of the data channels (messages and bytes each way), as the native stats collector would give them. */
    public void getStats(RTCStatsCollectorCallback callback) {
        long now = System.currentTimeMillis() * 1000;
        Map<String, RTCStats> stats = new HashMap<>();
        int opened = 0;
        for (DataChannel channel : dataChannels()) {
            Map<String, Object> members = new HashMap<>();
            members.put("label", channel.label());
            members.put("state", channel.state().name().toLowerCase());
            members.put("messagesSent", (long) channel.sent().size());
            members.put("bytesSent", channel.bytesSent);
            members.put("messagesReceived", channel.messagesReceived);
            members.put("bytesReceived", channel.bytesReceived);
            stats.put("D" + channel.id(), new RTCStats(now, "data-channel", "D" + channel.id(), members));
            if (channel.state() == DataChannel.State.OPEN) {
                opened++;
            }
        }
        Map<String, Object> pc = new HashMap<>();
        pc.put("dataChannelsOpened", (long) opened);
        stats.put("P", new RTCStats(now, "peer-connection", "P", pc));
        callback.onStatsDelivered(new RTCStatsReport(now, Collections.unmodifiableMap(stats)));
    }

    /** The legacy stats: no media flows, so there are no ssrc reports. */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        statsObserver.onComplete(new StatsReport[0]);
        return true;
    }

    public void close() {
        List<DataChannel> channels;
        synchronized (this) {
            if (signalingState == SignalingState.CLOSED) {
                return;
            }
            signalingState = SignalingState.CLOSED;
            connectionState = PeerConnectionState.CLOSED;
            iceConnectionState = IceConnectionState.CLOSED;
            channels = new ArrayList<>(dataChannels);
        }
        for (DataChannel channel : channels) {
            channel.close();
        }
    }

    public void dispose() {
        close();
        synchronized (this) {
            dataChannels.clear();
            transceivers.clear();
        }
    }
}
