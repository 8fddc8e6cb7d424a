/*
 * Watches one built-in data channel for DataChannelManager. State changes update the manager's
 * open flags, and when the all-open result flips they also update the session's dataChannelOpen
 * flag. Messages on ack and cg_publisher are parsed as AckResponse and matched by sequence id
 * against pending requests. Unmatched replies that carry data, and every message on other labels,
 * go to the push handler.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Log;

import com.google.gson.JsonElement;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.AckResponse;
import com.tencent.tcr.sdk.plugin.utils.EncodingConstants;
import com.tencent.tcr.sdk.plugin.webrtc.PeerConnectionClient;
import com.tencent.tcr.sdk.plugin.webrtc.Defaults;

import org.twebrtc.DataChannel;

import app.util.Logger;

public final class DataChannelObserver implements DataChannel.Observer {

    public final String label;
    public final DataChannelManager manager;

    public DataChannelObserver(DataChannelManager manager, String label) {
        this.manager = manager;
        this.label = label;
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {

    }

    @Override
    public void onStateChange() {
        PeerConnectionClient client = manager.webRtcClient;
        DataChannel channel = (DataChannel) client.dataChannels.get(label);
        DataChannel.State state;
        if (channel == null) {
            Logger.log(Log.WARN, "PeerConnectionClient",
                "getDataChannelState() label=" + label + " channel null");
            state = null;
        } else {
            state = channel.state();
        }
        Logger.log(Log.INFO, DataChannelManager.TAG,
            "onStateChange() mLabel=" + label + " state=" + state);

        // A missing channel counts as closed, since null is not OPEN.
        manager.channelOpenStates.put(label, state == DataChannel.State.OPEN);
        boolean isAllOpen = true;
        for (boolean open : manager.channelOpenStates.values()) {
            if (!open) {
                isAllOpen = false;
                break;
            }
        }
        if (isAllOpen == manager.channelsOpen) {
            return;
        }

        manager.channelsOpen = isAllOpen;
        PushMessageHandler pushHandler = manager.pushHandler;
        Logger.log(Log.INFO, "TcrSessionImpl", "onDataChannelStateChange() isOpen=" + isAllOpen);
        pushHandler.session.dataChannelOpen = isAllOpen;
        TcrSessionImpl sessionImpl = pushHandler.session;
        // Observers get STATE_CONNECTED only if the session's isReady() holds after the flag is
        // set; this check runs when channels close as well as when they open.
        if (sessionImpl.isReady()) {
            Logger.log(Log.INFO, "TcrSessionImpl", "notifyIfConnectedAndChannelOpen()");
            sessionImpl.notifyObservers(TcrSession.Event.STATE_CONNECTED, null);
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        // The whole buffer is decoded with the shared charset before the label is checked.
        String msg = EncodingConstants.CHARSET.decode(buffer.data).toString();
        if (label.equals("ack") || label.equals("cg_publisher")) {
            AckResponse ackResponse =
                (AckResponse) JsonHelper.fromJson(msg, AckResponse.class, true);
            if (ackResponse == null) {
                Logger.error(DataChannelManager.TAG,
                    "onMessage() not handle. AckResponse fromJson fail. label=" + label +
                        " msg=" + msg);
                return;
            }
            long seqId = ackResponse.seq;
            JsonElement responseData = ackResponse.data;
            String data = responseData == null ? null : responseData.toString();
            // Removing the entry here means a later TimeoutTask for this id finds nothing.
            // Cancelling its future also stops that task from running if it has not yet started.
            PendingRequest pendingRequest = manager.pendingRequests.requests.remove(seqId);
            if (pendingRequest != null) {
                pendingRequest.timeoutFuture.cancel(false);
            }
            // Replies with no pending entry are treated as pushes and passed on as the
            // JsonElement, not as the string.
            if (pendingRequest == null) {
                if (ackResponse.data != null) {
                    manager.pushHandler.onPushMessage(label, ackResponse.data);
                } else {
                    Logger.log(Log.WARN, DataChannelManager.TAG,
                        "onMessage() not handle. ackResponse.data=null. label=" + label +
                            " msg=" + msg);
                }
                return;
            }
            // 计算延时
            Defaults.DEFAULT.perfData.responseCost =
                (System.currentTimeMillis() - pendingRequest.timestamp) / 2L;
            // 回调发送响应数据
            if (pendingRequest.callback != null) {
                // responseCost, set just above, is half the round trip: a request stamped at 1000
                // ms and answered at 1240 ms gives 120.
                pendingRequest.callback.onResponse(data, pendingRequest.request);
            }
            Logger.log(Log.DEBUG, DataChannelManager.TAG,
                "onMessage() handle. processSendCallback. label=" + label + " msg=" + msg);
            return;
        }
        // Messages on all other labels are passed on as the decoded string.
        manager.pushHandler.onPushMessage(label, msg);
    }
}
