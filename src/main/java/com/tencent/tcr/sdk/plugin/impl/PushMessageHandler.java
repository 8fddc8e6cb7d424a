/*
 * Routes messages pushed to a cloud session by their channel label and, for some labels, by an
 * inner type field. Each recognized payload becomes a change to session state, a WebRTC call, an
 * acknowledgement sent back on the control channel, or an observer notification. The handler wraps
 * one TcrSessionImpl and reads and writes its fields directly, including the reconnect token,
 * device environment, desktop info, cursor image cache and local audio flag. It also writes shared
 * perf data in Defaults.DEFAULT and the signing key held by the network queue and report manager
 * singletons. Once the session is in state 6, every message is dropped after a warning.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bridezo.cloud_phone.common.utils.ViewUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.data.CursorImageInfo;
import com.tencent.tcr.sdk.api.data.CursorState;
import com.tencent.tcr.sdk.api.data.MultiUser;
import com.tencent.tcr.sdk.api.data.MultiUserSeatInfo;
import com.tencent.tcr.sdk.api.data.RemoteDesktopInfo;
import com.tencent.tcr.sdk.api.data.RoleApplyInfo;
import com.tencent.tcr.sdk.api.data.ScreenConfig;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.AckGuestApplyResp;
import com.tencent.tcr.sdk.plugin.bean.AckSyncSeatInfoResp;
import com.tencent.tcr.sdk.plugin.bean.AutoLoginResp;
import com.tencent.tcr.sdk.plugin.bean.ClientMediaAck;
import com.tencent.tcr.sdk.plugin.bean.CloudDeviceMsg;
import com.tencent.tcr.sdk.plugin.bean.CursorAck;
import com.tencent.tcr.sdk.plugin.bean.CursorData;
import com.tencent.tcr.sdk.plugin.bean.CursorStateResponse;
import com.tencent.tcr.sdk.plugin.bean.DisconnectResponse;
import com.tencent.tcr.sdk.plugin.bean.HeartBeatResponse;
import com.tencent.tcr.sdk.plugin.bean.KmRemoteDeviceEnv;
import com.tencent.tcr.sdk.plugin.bean.MetricSigKey;
import com.tencent.tcr.sdk.plugin.bean.ServerMediaAck;
import com.tencent.tcr.sdk.plugin.bean.SvEvent;
import com.tencent.tcr.sdk.plugin.manager.ReportEventManagerHolder;
import com.tencent.tcr.sdk.plugin.manager.NetworkQueueHolder;
import com.tencent.tcr.sdk.plugin.utils.Base64Util;
import com.tencent.tcr.sdk.plugin.utils.SdpJsonUtil;
import com.tencent.tcr.sdk.plugin.webrtc.EnableRemoteAudioTrackRunnable;
import com.tencent.tcr.sdk.plugin.webrtc.LocalAudioEnabler;
import com.tencent.tcr.sdk.plugin.webrtc.PeerConnectionClient;
import com.tencent.tcr.sdk.plugin.webrtc.Defaults;

import java.util.ArrayList;
import java.util.HashMap;

import org.twebrtc.SessionDescription;

import app.util.Logger;

/**
 * Keeps no state besides the session reference; all effects go through that session, the static
 * holders or the peer connection executor.
 */
public final class PushMessageHandler {
    /**
     * Session whose fields every branch reads or mutates; set once by the constructor.
     */
    public final TcrSessionImpl session;

    public PushMessageHandler(TcrSessionImpl session) {
        this.session = session;
    }

    /**
     * Dispatches one pushed message. The label picks the parser, and each branch casts msg without
     * checking its type: hb, km, cd, svr and cloud_device expect a JSON String, while ack and
     * cg_publisher expect an already parsed JsonObject, so a mismatched type throws
     * ClassCastException. Every matched case returns inside the switch, so only unknown labels
     * reach the error log at the end.
     */
    public final void onPushMessage(String label, Object msg) {
        AutoLoginResp autoLoginResp;
        MetricSigKey metricSigKey;
        ServerMediaAck serverMediaAck;
        ClientMediaAck clientMediaAck;
        SvEvent svEvent;
        DisconnectResponse disconnectResponse;
        HeartBeatResponse heartBeatResponse;
        // state 6: the session is closed
        if (this.session.state == 6) {
            Logger.log(Log.WARN, "TcrSessionImpl", "onPushMessage() mState=CLOSED. label=" + label + " msg=" + msg);
            return;
        }
        switch (label) {
            // A heartbeat-channel string may hold either a heartbeat reply or a disconnect notice.
            // It is parsed as HeartBeatResponse first and falls back to DisconnectResponse only
            // when that parse yields null or isValid rejects it.
            case "hb": {
                String dataStr = (String)msg;
                heartBeatResponse = (HeartBeatResponse)JsonHelper.fromJson(dataStr, HeartBeatResponse.class, true);
                if (heartBeatResponse != null && heartBeatResponse.isValid()) {
                    // Round-trip time is the current wall-clock millis minus the echoed timestamp;
                    // for example, a timestamp of 1000 received at 1045 stores 45.
                    Defaults.DEFAULT.perfData.rtt = System.currentTimeMillis() - heartBeatResponse.timestamp;
                    // The token is replaced only when it differs, so the info log marks real token
                    // changes rather than every heartbeat.
                    if (!TextUtils.equals(this.session.reconnectToken, heartBeatResponse.token)) {
                        this.session.reconnectToken = heartBeatResponse.token;
                        Logger.log(Log.INFO, "TcrSessionImpl", "handleHeartBeatResponse() set mToken");
                    }
                    return;
                }
                disconnectResponse = (DisconnectResponse)JsonHelper.fromJson(dataStr, DisconnectResponse.class, true);
                if (disconnectResponse != null && disconnectResponse.isValid()) {
                    // A worked case of the mapping: code 1 stops the session with 104002, and code
                    // 7 falls through to 104001; the server message is appended to the stop
                    // reason.
                    int code = disconnectResponse.code;
                    // disconnect codes 0, 1 and 2 map to 104003, 104002 and 104004; any other code to 104001
                    this.session.doStop(code != 0 ? code != 1 ? code != 2 ? 104001 : 104004 : 104002 : 104003,
                            "handleDisconnectResponse() " + disconnectResponse.message);
                    return;
                }
                // Strings that satisfy neither parse are logged and otherwise ignored.
                ViewUtils.sendEventLog(Log.VERBOSE, "onReceiveHbMsg() not handle. msg=", dataStr, "TcrSessionImpl");
                return;
            }
            case "km": {
                String dataStr = (String)msg;
                KmRemoteDeviceEnv kmDeviceEnv = (KmRemoteDeviceEnv)JsonHelper.fromJson(dataStr, KmRemoteDeviceEnv.class, false);
                if (kmDeviceEnv != null) {
                    // An env equal to the stored one, as decided by KmRemoteDeviceEnv.equals,
                    // returns before any state or observer is touched, so identical repeated
                    // reports do not fire REMOTE_DESKTOP_INFO again.
                    if (kmDeviceEnv.equals(this.session.kmDeviceEnv)) {
                        return;
                    }
                    // The new env is stored even when isValid later fails. A repeated invalid
                    // report is then suppressed by the equality check, while perf data and desktop
                    // info keep their previous values.
                    this.session.kmDeviceEnv = kmDeviceEnv;
                    if (kmDeviceEnv.isValid()) {
                        Defaults.DEFAULT.perfData.cpuUsage = kmDeviceEnv.cpu;
                        Defaults.DEFAULT.perfData.gpuUsage = kmDeviceEnv.gpu;
                        // Desktop info is rebuilt from the env's cursor visibility and rectangle
                        // and kept on the session, and observers receive that same object.
                        this.session.remoteDesktopInfo = new RemoteDesktopInfo(kmDeviceEnv.cursorShowing, kmDeviceEnv.left, kmDeviceEnv.top, kmDeviceEnv.width, kmDeviceEnv.height);
                        this.session.notifyObservers(TcrSession.Event.REMOTE_DESKTOP_INFO, this.session.remoteDesktopInfo);
                    }
                    ViewUtils.sendEventLog(Log.VERBOSE, "onReceiveKmMsg() handled. KmPcEnv data=", dataStr, "TcrSessionImpl");
                    return;
                }
                ViewUtils.sendEventLog(Log.WARN, "onReceiveKmMsg() not handled. data=", dataStr, "TcrSessionImpl");
                return;
            }
            case "ack": 
            case "cg_publisher": {
                String type;
                // For these two labels msg is already a JsonObject, and its string type field
                // selects the handler; without a type field the message is logged and dropped.
                JsonObject data = (JsonObject)msg;
                JsonPrimitive jsonPrimitive = data.getAsJsonPrimitive("type");
                if (jsonPrimitive == null) {
                    Logger.log(Log.WARN, "TcrSessionImpl", "onReceiveAckOrCgMsg() not handle. jsonPrimitive=null. label=" + label + " data=" + data);
                    return;
                }
                type = jsonPrimitive.getAsString();
                // Recognized types break out to the shared debug log after the switch, while the
                // default case returns without writing it.
                switch (type) {
                    case "cursor_state": {
                        CursorStateResponse cursorStateResponse = (CursorStateResponse)JsonHelper.fromJson(data, CursorStateResponse.class);
                        if (cursorStateResponse != null) {
                            // The raw state value is mapped through CursorStateResponse.getState
                            // before being wrapped in CursorState for observers.
                            this.session.notifyObservers(TcrSession.Event.CURSOR_STATE_CHANGE, new CursorState(CursorStateResponse.getState(cursorStateResponse.state)));
                            break;
                        }
                        Logger.log(Log.WARN, "TcrSessionImpl", "onReceiveAckOrCgMsg() CursorState fromJson fail. data=" + data);
                        break;
                    }
                    case "user_update": {
                        // The SDP here is applied as a remote OFFER, whereas user_sdk_update below
                        // applies its SDP as an ANSWER. Both record the SDP set together with the
                        // session's reconnecting flag.
                        serverMediaAck = (ServerMediaAck)JsonHelper.fromJson(data, ServerMediaAck.class);
                        if (serverMediaAck != null) {
                            // Line breaks in the SDP are escaped so the text stays on one line in
                            // both logcat and the network queue log.
                            String sdpLog = "receive ServerMediaAck set remote offer:" + SdpJsonUtil.escapeLineBreaks(serverMediaAck.sdp);
                            Logger.log(Log.DEBUG, "TcrSessionImpl[SDP]", sdpLog);
                            NetworkQueueHolder.instance.addLog(sdpLog);
                            this.session.peerConnectionClient.setRemoteDescription(new SessionDescription(SessionDescription.Type.OFFER, serverMediaAck.sdp));
                            ErrorCodes.tracker.recordSetSdp(this.session.reconnecting);
                            break;
                        }
                        Logger.log(Log.WARN, "TcrSessionImpl", "onReceiveAckOrCgMsg() not handle. ServerMediaAck fromJson fail. data=" + data);
                        break;
                    }
                    case "user_sdk_update": {
                        clientMediaAck = (ClientMediaAck)JsonHelper.fromJson(data, ClientMediaAck.class);
                        if (clientMediaAck != null) {
                            String sdpLog = "receive ClientMediaAck set remote answer:" + SdpJsonUtil.escapeLineBreaks(clientMediaAck.sdp);
                            Logger.log(Log.DEBUG, "TcrSessionImpl[SDP]", sdpLog);
                            NetworkQueueHolder.instance.addLog(sdpLog);
                            this.session.peerConnectionClient.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, clientMediaAck.sdp));
                            ErrorCodes.tracker.recordSetSdp(this.session.reconnecting);
                            break;
                        }
                        Logger.log(Log.WARN, "TcrSessionImpl", "onReceiveAckOrCgMsg() not handle. ClientMediaAck fromJson fail. data=" + data);
                        break;
                    }
                    case "sync_seats": {
                        String dataStr = data.toString();
                        ViewUtils.sendEventLog(Log.INFO, "onSyncSeatInfo:", dataStr, "TcrSessionImpl");
                        // The JsonObject is turned back into a string before parsing into
                        // AckSyncSeatInfoResp. Null players or viewers lists become empty lists,
                        // so the loop and MultiUserSeatInfo never receive null.
                        AckSyncSeatInfoResp ackSyncSeatInfoResp = (AckSyncSeatInfoResp)JsonHelper.fromJson(dataStr, AckSyncSeatInfoResp.class, true);
                        if (ackSyncSeatInfoResp != null) {
                            ArrayList<MultiUser> viewers = new ArrayList<MultiUser>();
                            if (ackSyncSeatInfoResp.viewers != null) {
                                viewers.addAll(ackSyncSeatInfoResp.viewers);
                            }
                            ArrayList<MultiUser> players = new ArrayList<MultiUser>();
                            if (ackSyncSeatInfoResp.players != null) {
                                players.addAll(ackSyncSeatInfoResp.players);
                            }
                            ArrayList<MultiUser> allSeatInfo = new ArrayList<MultiUser>();
                            // Players come before viewers. If a remote user appears in both lists,
                            // HashMap.put keeps the viewer entry's value, because that entry is
                            // processed last.
                            allSeatInfo.addAll(players);
                            allSeatInfo.addAll(viewers);
                            String selfUserId = this.session.serverSession.userID;
                            HashMap<String, Boolean> remoteAudioMuteTracks = new HashMap<String, Boolean>();
                            for (MultiUser multiUser : allSeatInfo) {
                                int micStatus = multiUser.micStatus;
                                String userId = multiUser.userID;
                                // Only micStatus 0, 1 and 2 are accepted, and only 2 counts as
                                // muted. For example, a remote user with status 1 stores true
                                // (enabled) in the map, while status 5 is logged and skipped.
                                if (micStatus != 0 && micStatus != 1 && micStatus != 2) {
                                    Logger.log(Log.WARN, "TcrSessionImpl", "setMicStatus() error micStatus:" + micStatus + " for multiUser:" + userId);
                                    continue;
                                }
                                boolean mute = micStatus == 2;
                                // The entry matching this session's own userID drives the local
                                // microphone instead of a remote track; when isTcrJ is set, that
                                // local change is skipped with a warning.
                                if (TextUtils.equals(selfUserId, userId)) {
                                    if (this.session.isTcrJ) {
                                        Logger.log(Log.WARN, "TcrSessionImpl", "setEnableLocalAudio() is not supported.");
                                        continue;
                                    }
                                    // localAudioEnabled changes immediately on the calling thread,
                                    // while the actual track change runs later as a task on
                                    // PeerConnectionClient's executor.
                                    this.session.localAudioEnabled = !mute;
                                    PeerConnectionClient.executor.execute(new LocalAudioEnabler(this.session.peerConnectionClient, !mute, false));
                                    continue;
                                }
                                // Map values hold the enabled state, the inverse of mute; for
                                // example, micStatus 2 stores false.
                                remoteAudioMuteTracks.put(userId, !mute);
                            }
                            // Remote track changes are batched into one executor task, posted only
                            // when at least one remote user had an accepted status.
                            if (!remoteAudioMuteTracks.isEmpty()) {
                                PeerConnectionClient.executor.execute(new EnableRemoteAudioTrackRunnable(this.session.peerConnectionClient, remoteAudioMuteTracks));
                            }
                            // Observers get the players and viewers lists as parsed, including
                            // entries skipped above for an unaccepted micStatus, plus the
                            // session's own userID.
                            this.session.notifyObservers(TcrSession.Event.MULTI_USER_SEAT_INFO, new MultiUserSeatInfo(this.session.serverSession.userID, players, viewers, ackSyncSeatInfoResp.maxPlayer, ackSyncSeatInfoResp.playerLeft));
                            break;
                        }
                        Logger.log(Log.WARN, "TcrSessionImpl", "onSyncSeatInfo() fromJson fail.");
                        break;
                    }
                    case "submit_seat_change": {
                        String dataStr = data.toString();
                        ViewUtils.sendEventLog(Log.DEBUG, "onSubmitSeatChange:", dataStr, "TcrSessionImpl");
                        AckGuestApplyResp ackGuestApplyResp = (AckGuestApplyResp)JsonHelper.fromJson(dataStr, AckGuestApplyResp.class, true);
                        if (ackGuestApplyResp != null) {
                            // Any role string other than the text of MultiUser.Role.PLAYER is
                            // treated as VIEWER, so an unknown or differently cased role becomes
                            // VIEWER.
                            RoleApplyInfo roleApplyInfo = new RoleApplyInfo(ackGuestApplyResp.userID, !ackGuestApplyResp.role.equals(MultiUser.Role.PLAYER.toString()) ? MultiUser.Role.VIEWER : MultiUser.Role.PLAYER, ackGuestApplyResp.seatIndex);
                            this.session.notifyObservers(TcrSession.Event.MULTI_USER_ROLE_APPLY, roleApplyInfo);
                            break;
                        }
                        Logger.error("TcrSessionImpl", "onSubmitSeatChange() fromJson fail.");
                        break;
                    }
                    case "open_url": {
                        // The whole JsonObject, type field included, goes to observers without
                        // further parsing.
                        this.session.notifyObservers(TcrSession.Event.OPEN_URL, data);
                        break;
                    }
                    default: {
                        Logger.log(Log.DEBUG, "TcrSessionImpl", "onReceiveAckOrCgMsg() not handle. type=" + type + " label=" + label + " data=" + data);
                        return;
                    }
                }
                Logger.log(Log.DEBUG, "TcrSessionImpl", "onReceiveAckOrCgMsg() handle. type=" + type + " data=" + data);
                return;
            }
            case "cd": {
                String cdMsg = (String)msg;
                // A cursor message carries either a new Base64 image with its key, or only a key
                // naming an image sent earlier. Only dataType "mouse" is acted on; other types
                // return without logging.
                CursorData cursorData = (CursorData)JsonHelper.fromJson(cdMsg, CursorData.class, true);
                if (cursorData == null) {
                    ViewUtils.sendEventLog(Log.WARN, "onReceiveCdMsg() cursorData fromJson fail. msg=", cdMsg, "TcrSessionImpl");
                    return;
                }
                if (TextUtils.equals(cursorData.dataType, "mouse")) {
                    String imageData;
                    String cursorKey;
                    Bitmap bitmap;
                    boolean imgDataEmpty;
                    imageData = cursorData.imgData;
                    int hotSpotX = cursorData.hotSpotX;
                    int hotSpotY = cursorData.hotSpotY;
                    cursorKey = cursorData.imgKey;
                    // Empty image data means reuse, so the bitmap is looked up in the session
                    // cache by imgKey. On a miss, a NACK for that key goes back on the control
                    // channel and no cursor event fires.
                    if (TextUtils.isEmpty(imageData)) {
                        imgDataEmpty = true;
                        // cursorImageCache is the cursor image cache keyed by imgKey, and its
                        // entries are cast to Bitmap here.
                        bitmap = (Bitmap)this.session.cursorImageCache.get(cursorKey);
                        if (bitmap == null) {
                            Logger.log(Log.WARN, "TcrSessionImpl", "onReceiveCdMsg() img(" + hotSpotX + "," + hotSpotY + ") miss cache");
                            this.session.controlChannel.sendMessage("cd", JsonHelper.GSON.toJson(new CursorAck(cursorKey, CursorAck.Type.NACK)));
                            return;
                        }
                    } else {
                        imgDataEmpty = false;
                        // A fresh image is decoded, cached under its key (replacing any earlier
                        // entry for that key) and acknowledged with an ACK before observers are
                        // notified.
                        bitmap = Base64Util.decodeBitmap(imageData);
                        this.session.cursorImageCache.put(cursorKey, bitmap);
                        this.session.controlChannel.sendMessage("cd", JsonHelper.GSON.toJson(new CursorAck(cursorKey, CursorAck.Type.ACK)));
                    }
                    Logger.log(Log.VERBOSE, "TcrSessionImpl", "onReceiveCdMsg() img(" + hotSpotX + "," + hotSpotY + ") isImgDataEmpty=" + imgDataEmpty);
                    // Both the cache and decode paths end here, handing the bitmap and hotspot
                    // coordinates to observers.
                    CursorImageInfo cursorImageInfo = new CursorImageInfo(bitmap, hotSpotX, hotSpotY);
                    this.session.notifyObservers(TcrSession.Event.CURSOR_IMAGE_INFO, cursorImageInfo);
                }
                return;
            }
            case "svr": {
                String svMsg = (String)msg;
                svEvent = (SvEvent)JsonHelper.fromJson(svMsg, SvEvent.class, true);
                // A server event needs a nonempty type and non-null data. The data is
                // re-serialized to a string, and most types forward that string to observers
                // unchanged.
                if (svEvent == null || TextUtils.isEmpty(svEvent.type) || svEvent.data == null) {
                    ViewUtils.sendEventLog(Log.WARN, "onReceiveSvrMsg() SvEvent parse fail. msg=", svMsg, "TcrSessionImpl");
                    return;
                }
                String dataStr = svEvent.data.toString();
                String type = svEvent.type;
                switch (type) {
                    case "game_start_complete": {
                        this.session.notifyObservers(TcrSession.Event.GAME_START_COMPLETE, dataStr);
                        return;
                    }
                    case "auto_login": {
                        autoLoginResp = (AutoLoginResp)JsonHelper.fromJson(dataStr, AutoLoginResp.class, true);
                        if (autoLoginResp != null) {
                            // Only the status field is forwarded, boxed as an Integer.
                            this.session.notifyObservers(TcrSession.Event.START_AUTO_LOGIN, Integer.valueOf(autoLoginResp.status));
                            return;
                        }
                        ViewUtils.sendEventLog(Log.WARN, "onReceiveSvrMsg() AutoLoginResp fromJson fail. data=", dataStr, "TcrSessionImpl");
                        return;
                    }
                    case "game_stopped": {
                        this.session.notifyObservers(TcrSession.Event.GAME_PROCESS_STOPPED, dataStr);
                        return;
                    }
                    case "ime_type": {
                        this.session.notifyObservers(TcrSession.Event.IME_TYPE, dataStr);
                        return;
                    }
                    case "mic_status": {
                        this.session.notifyObservers(TcrSession.Event.MIC_STATUS_CHANGED, dataStr);
                        return;
                    }
                    case "camera_status": {
                        this.session.notifyObservers(TcrSession.Event.CAMERA_STATUS_CHANGED, dataStr);
                        return;
                    }
                    case "client_input_status_changed": {
                        this.session.notifyObservers(TcrSession.Event.INPUT_STATUS_CHANGED, dataStr);
                        return;
                    }
                    case "hit_input": {
                        ViewUtils.sendEventLog(Log.DEBUG, "onReceiveSvrMsg() HitInput =", dataStr, "TcrSessionImpl");
                        this.session.notifyObservers(TcrSession.Event.INPUT_STATE_CHANGE, dataStr);
                        return;
                    }
                    case "archive_load_status": {
                        this.session.notifyObservers(TcrSession.Event.ARCHIVE_LOAD_STATUS, dataStr);
                        return;
                    }
                    case "archive_save_status": {
                        this.session.notifyObservers(TcrSession.Event.ARCHIVE_SAVE_STATUS, dataStr);
                        return;
                    }
                    case "screen_config_change": {
                        ScreenConfig screenConfig = (ScreenConfig)JsonHelper.fromJson(dataStr, ScreenConfig.class, true);
                        // A config with a missing or non-positive width or height is treated like
                        // a parse failure. An empty degree is filled from orientation: portrait
                        // becomes 0_degree and landscape becomes 90_degree, and any other
                        // orientation leaves it empty. The log shows the original data string, not
                        // the adjusted config.
                        if (screenConfig != null && screenConfig.screenWidth > 0 && screenConfig.screenHeight > 0) {
                            if (TextUtils.isEmpty(screenConfig.degree)) {
                                if ("portrait".equals(screenConfig.orientation)) {
                                    screenConfig.degree = "0_degree";
                                } else if ("landscape".equals(screenConfig.orientation)) {
                                    screenConfig.degree = "90_degree";
                                }
                            }
                            ViewUtils.sendEventLog(Log.INFO, "onReceiveSvrMsg() ScreenConfig=", dataStr, "TcrSessionImpl");
                            this.session.notifyObservers(TcrSession.Event.SCREEN_CONFIG_CHANGE, screenConfig);
                            return;
                        }
                        ViewUtils.sendEventLog(Log.WARN, "onReceiveSvrMsg() EventScreenConfig fromJson fail. data=", dataStr, "TcrSessionImpl");
                        return;
                    }
                    case "metric_sig_key": {
                        // The same key is written to both the network queue and report manager
                        // singletons, so both use the value from the latest message; the key
                        // itself is not logged.
                        metricSigKey = (MetricSigKey)JsonHelper.fromJson(dataStr, MetricSigKey.class, true);
                        if (metricSigKey != null) {
                            Logger.log(Log.DEBUG, "TcrSessionImpl", "onReceiveSvrMsg() sigKey updated");
                            NetworkQueueHolder.instance.signatureKey = metricSigKey.sigKey;
                            ReportEventManagerHolder.instance.signKey = metricSigKey.sigKey;
                            return;
                        }
                        ViewUtils.sendEventLog(Log.WARN, "onReceiveSvrMsg() MetricSigKey fromJson fail. data=", dataStr, "TcrSessionImpl");
                        return;
                    }
                    default: {
                        Logger.log(Log.DEBUG, "TcrSessionImpl", "onReceiveSvrMsg() not handle. type =" + type);
                        return;
                    }
                }
            }
            case "cloud_device": {
                String cdMsg = (String)msg;
                // Only the type is required; data is passed to observers as taken from the message
                // and may be null.
                CloudDeviceMsg cloudDeviceMsg = (CloudDeviceMsg)JsonHelper.fromJson(cdMsg, CloudDeviceMsg.class, true);
                if (cloudDeviceMsg == null || TextUtils.isEmpty(cloudDeviceMsg.type)) {
                    ViewUtils.sendEventLog(Log.WARN, "onReceiveCloudDeviceMsg() parse fail. msg=", cdMsg, "TcrSessionImpl");
                    return;
                }
                JsonObject data = cloudDeviceMsg.data;
                String eventType = cloudDeviceMsg.type;
                switch (eventType) {
                    case "system_status": {
                        this.session.notifyObservers(TcrSession.Event.CAI_SYSTEM_STATUS, data);
                        return;
                    }
                    case "notification_event": {
                        this.session.notifyObservers(TcrSession.Event.CAI_NOTIFICATION, data);
                        return;
                    }
                    case "clipboard_event": {
                        this.session.notifyObservers(TcrSession.Event.CAI_CLIPBOARD, data);
                        return;
                    }
                    case "system_usage": {
                        this.session.notifyObservers(TcrSession.Event.CAI_SYSTEM_USAGE, data);
                        return;
                    }
                    case "trans_message": {
                        this.session.notifyObservers(TcrSession.Event.CAI_TRANS_MESSAGE, data);
                        return;
                    }
                    case "token_expired": {
                        this.session.notifyObservers(TcrSession.Event.TOKEN_EXPIRED, data);
                        return;
                    }
                    case "distribute_progress_event": {
                        // Progress events are the only cloud-device type also logged at info level
                        // before notification.
                        Logger.log(Log.INFO, "TcrSessionImpl", "onReceiveCloudDeviceMsg() distribute_progress_event =" + data);
                        this.session.notifyObservers(TcrSession.Event.DISTRIBUTE_STATUS_CHANGED, data);
                        return;
                    }
                    default: {
                        ViewUtils.sendEventLog(Log.DEBUG, "onReceiveCloudDeviceMsg() not handle. msg=", cdMsg, "TcrSessionImpl");
                        return;
                    }
                }
            }
        }
        // Reached only for labels without a case above, because every handled case returns inside
        // the switch.
        Logger.error("TcrSessionImpl", "onPushMessage() unknown label=" + label + " msg=" + msg);
    }
}
