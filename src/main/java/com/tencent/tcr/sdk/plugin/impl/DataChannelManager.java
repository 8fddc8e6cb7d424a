/*
 * Owns the built-in data channels of one peer connection and the bookkeeping for acknowledged
 * requests. The constructor opens the channels for publisher or regular mode, and each channel
 * gets a DataChannelObserver. That observer updates the open states kept here and matches ack
 * replies against pendingRequests. Sending a request with a callback takes a sequence id, stores a
 * PendingRequest and schedules a TimeoutTask. Such a request then ends either in a reply callback
 * or in onTimeout, whichever removes its entry first.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Log;

import com.tencent.tcr.sdk.hide.ExecutorHolder;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.AckRequest;
import com.tencent.tcr.sdk.plugin.debug.DebugViewManager;
import com.tencent.tcr.sdk.plugin.utils.EncodingConstants;
import com.tencent.tcr.sdk.plugin.utils.SeqIdGenerator;
import com.tencent.tcr.sdk.plugin.webrtc.PeerConnectionClient;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.util.Logger;

public final class DataChannelManager {

    static final String TAG = "DataChannelMgr";

    public PeerConnectionClient webRtcClient;
    public final PushMessageHandler pushHandler;
    public final boolean isPublisher;

    public final HashMap<Long, CustomChannelCallback> pendingAckCallbacks = new HashMap<>();
    public final PendingRequestMap pendingRequests = new PendingRequestMap();

    /**
     * Open flag per built-in label. openChannel stores false first, so the all-open check waits
     * until every channel has reported OPEN.
     */
    public final HashMap<String, Boolean> channelOpenStates = new HashMap<>();
    /** The custom data channels by cloud port; they are reopened on a new peer connection. */
    public final HashMap<Integer, CustomDataChannelImpl> customChannels = new HashMap<>();
    /**
     * Last all-open result, kept so the observer reports only changes.
     */
    public boolean channelsOpen = false;

    public DataChannelManager(PeerConnectionClient webRtcClient, boolean isPublisher,
                              PushMessageHandler pushHandler) {
        this.webRtcClient = webRtcClient;
        this.isPublisher = isPublisher;
        this.pushHandler = pushHandler;
        // Publisher mode opens only cg_publisher, which carries both requests and their replies;
        // regular mode opens six labelled channels.
        if (isPublisher) {
            openChannel("cg_publisher");
        } else {
            openChannel("hb");
            openChannel("km");
            openChannel("ack");
            openChannel("cd");
            openChannel("svr");
            openChannel("cloud_device");
        }
    }

    public void sendMessage(String label, String data) {
        switch (label) {
            case "cd":
                Logger.log(Log.VERBOSE, TAG, "send() label=" + label + " msg=" + data);
                break;
            // hb falls through to km, so messages on either label are logged with about a
            // one-in-ten chance.
            case "hb":

            case "km":
                if (Math.random() < 0.1) {
                    Logger.log(Log.VERBOSE, TAG, "send() label=" + label + " msg=" + data);
                }
                break;
            default:
                Logger.log(Log.DEBUG, TAG, "send() label=" + label + " msg=" + data);
                break;
        }
        final ByteBuffer buffer = ByteBuffer.wrap(data.getBytes(EncodingConstants.CHARSET));
        webRtcClient.sendData(label, buffer);
    }

    public void openChannel(String label) {
        webRtcClient.createDataChannel(label, new DataChannelObserver(this, label));
        channelOpenStates.put(label, false);
    }

    public void sendKeepAlive(String data) {
        // 重置保活计时器
        KeepAliveTimer timer = KeepAliveHandler.timer;
        Future future = timer.future;
        if (future != null) {
            future.cancel(false);
        }
        Runnable task = timer.task;
        if (task != null) {
            timer.future = ExecutorHolder.scheduler.schedule(task, timer.delayMs, TimeUnit.MILLISECONDS);
        }
        DebugViewManager.logSentEvent(data);
        sendMessage("km", data);
    }

    public void sendRequest(Object request, CustomChannelCallback callback) {
        // Sequence ids come from a counter shared with sendPublisherData, so both paths draw from
        // one sequence.
        long seqId = SeqIdGenerator.counter.incrementAndGet();
        AckRequest ackRequest = new AckRequest(seqId, request);
        String data = JsonHelper.gson.toJson(ackRequest);
        DebugViewManager.logSentEvent(data);
        // Without a callback, the request is sent with no timeout and no pending entry, so any
        // reply with this id is handled as a push.
        if (callback != null) {
            ScheduledFuture timeoutFuture = ExecutorHolder.scheduler.schedule(
                new TimeoutTask(pendingRequests, seqId), 5L, TimeUnit.SECONDS);
            pendingRequests.requests.put(
                seqId, new PendingRequest(request, callback, timeoutFuture)
            );
        }
        sendMessage("ack", data);
    }

    /**
     * Binary request path for publisher mode. The data must be array-backed and at least nine
     * bytes long, as in the frame built by CustomDataChannelImpl.
     */
    public void sendPublisherData(ByteBuffer data, CustomDataChannelCallbackImpl callback) {
        // 重置保活计时器
        KeepAliveTimer timer = KeepAliveHandler.timer;
        Future future = timer.future;
        if (future != null) {
            future.cancel(false);
        }
        Runnable task = timer.task;
        if (task != null) {
            timer.future = ExecutorHolder.scheduler.schedule(task, timer.delayMs, TimeUnit.MILLISECONDS);
        }
        if (callback != null) {
            long seqId = SeqIdGenerator.counter.incrementAndGet();
            // 覆盖原有空间的字节序号
            byte[] bytes = data.array();
            long id = seqId;
            int i = 1;
            // The id is written little-endian into bytes 1 to 8, using only as many bytes as it
            // needs. For example, id 300 (0x012C) sets bytes[1]=0x2C and bytes[2]=0x01, and the
            // remaining bytes keep their prior value.
            while (id > 0) {
                bytes[i] = (byte) (id & 0xff);
                id >>= 8;
                i++;
            }
            ScheduledFuture timeoutFuture = ExecutorHolder.scheduler.schedule(
                new TimeoutTask(pendingRequests, seqId), 5L, TimeUnit.SECONDS);
            // The pending entry keeps the frame bytes as its request.
            pendingRequests.requests.put(
                seqId, new PendingRequest(bytes, callback, timeoutFuture)
            );
        }
        webRtcClient.sendData("cg_publisher", data);
    }

}
