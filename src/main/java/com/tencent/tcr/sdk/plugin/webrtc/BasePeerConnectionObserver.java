/*
 * Implements every PeerConnection.Observer callback as a debug log line under the tag
 * PeerConnectionObserver, so a subclass overrides only what it acts on. Just onConnectionChange,
 * onIceConnectionChange and onTrack can be overridden; all other callbacks are final, so a
 * subclass cannot react to candidates, data channels or stream changes through this class. Four of
 * the final callbacks forward to the interface's default methods instead of logging.
 * describeTracks turns a track list into the compact string used by the stream-removal log.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import app.util.Logger;

import java.util.Arrays;
import java.util.List;

import org.twebrtc.CandidatePairChangeEvent;
import org.twebrtc.DataChannel;
import org.twebrtc.IceCandidate;
import org.twebrtc.IceCandidateErrorEvent;
import org.twebrtc.MediaStream;
import org.twebrtc.MediaStreamTrack;
import org.twebrtc.PeerConnection;
import org.twebrtc.RtpReceiver;
import org.twebrtc.RtpTransceiver;

public abstract class BasePeerConnectionObserver implements PeerConnection.Observer {
    /**
     * Logs the video and audio track lists through their own toString forms; nothing is stored or
     * forwarded.
     */
    @Override // org.twebrtc.PeerConnection.Observer
    public final void onAddStream(MediaStream mediaStream) {
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onAddStream() " + mediaStream.videoTracks + " " + mediaStream.audioTracks);
    }

    /**
     * When the receiver has no track yet, the kind and id part is left out, so the line ends after
     * streams.size.
     */
    @Override // org.twebrtc.PeerConnection.Observer
    public final void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        String trackInfo = "";
        MediaStreamTrack track = rtpReceiver.track();
        if (track != null) {
            trackInfo = " track.kind:" + track.kind() + " track.id:" + track.id();
        }
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onAddTrack() receiver.id:" + rtpReceiver.id() + " streams.size:" + mediaStreams.length + trackInfo);
    }

    /**
     * Overridable hook; a subclass that overrides it replaces this log line unless it calls super.
     */
    @Override // org.twebrtc.PeerConnection.Observer
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onConnectionChange() " + newState);
    }

    /**
     * Only the label is logged; the channel is not kept or handed on by this class.
     */
    @Override // org.twebrtc.PeerConnection.Observer
    public final void onDataChannel(DataChannel dataChannel) {
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onDataChannel() label:" + dataChannel.label());
    }

    @Override // org.twebrtc.PeerConnection.Observer
    public final void onIceCandidate(IceCandidate iceCandidate) {
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onIceCandidate() " + iceCandidate);
    }

    /**
     * Forwards to the interface's default implementation, so no log line is written here.
     */
    @Override // org.twebrtc.PeerConnection.Observer
    public final void onIceCandidateError(IceCandidateErrorEvent event) {
        PeerConnection.Observer.super.onIceCandidateError(event);
    }

    @Override // org.twebrtc.PeerConnection.Observer
    public final void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onIceCandidatesRemoved() " + Arrays.toString(iceCandidates));
    }

    @Override // org.twebrtc.PeerConnection.Observer
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onIceConnectionChange() " + newState);
    }

    @Override // org.twebrtc.PeerConnection.Observer
    public final void onIceConnectionReceivingChange(boolean receiving) {
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onIceConnectionReceivingChange() " + receiving);
    }

    @Override // org.twebrtc.PeerConnection.Observer
    public final void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onIceGatheringChange() " + newState);
    }

    /**
     * Both lists go through describeTracks, so one video track and no audio logs as
     * onRemoveStream()video size:1,[id:v kind:video]audio size:0, with no separator between the
     * parts.
     */
    @Override // org.twebrtc.PeerConnection.Observer
    public final void onRemoveStream(MediaStream mediaStream) {
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onRemoveStream()video " + describeTracks(mediaStream.videoTracks) + "audio " + describeTracks(mediaStream.audioTracks));
    }

    @Override // org.twebrtc.PeerConnection.Observer
    public final void onRemoveTrack(RtpReceiver rtpReceiver) {
        PeerConnection.Observer.super.onRemoveTrack(rtpReceiver);
    }

    @Override // org.twebrtc.PeerConnection.Observer
    public final void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        PeerConnection.Observer.super.onSelectedCandidatePairChanged(event);
    }

    @Override // org.twebrtc.PeerConnection.Observer
    public final void onSignalingChange(PeerConnection.SignalingState newState) {
        Logger.log(Log.DEBUG, "PeerConnectionObserver", "onSignalingChange() " + newState);
    }

    @Override // org.twebrtc.PeerConnection.Observer
    public final void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) {
        PeerConnection.Observer.super.onStandardizedIceConnectionChange(newState);
    }

    /**
     * Overridable; prints track:null when the receiver has no track, otherwise the kind followed
     * by the id.
     */
    @Override // org.twebrtc.PeerConnection.Observer
    public void onTrack(RtpTransceiver rtpTransceiver) {
        MediaStreamTrack track = rtpTransceiver.getReceiver().track();
        StringBuilder sb = new StringBuilder("onTrack() transceiver.getMid:");
        sb.append(rtpTransceiver.getMid());
        sb.append(" receiver.id:");
        sb.append(rtpTransceiver.getReceiver().id());
        sb.append(" track:");
        sb.append(track == null ? "null" : track.kind() + " id:" + track.id());
        Logger.log(Log.DEBUG, "PeerConnectionObserver", sb.toString());
    }

    /**
     * Takes a raw List and casts each element to MediaStreamTrack, so any other element type
     * throws ClassCastException. Two tracks give size:2,[id:a kind:video],[id:b kind:audio]; an
     * empty list gives size:0.
     */
    public static String describeTracks(List tracks) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("size:").append(tracks.size());
        for (int i = 0; i < tracks.size(); i++) {
            stringBuilder.append(",");
            MediaStreamTrack track = (MediaStreamTrack) tracks.get(i);
            stringBuilder.append("[id:" + track.id() + " kind:" + track.kind() + "]");
        }
        return stringBuilder.toString();
    }
}
