/*
 * A user-defined data channel over the WebRTC peer connection, reached through the shared
 * DataChannelManager. When the underlying channel reports OPEN, it registers itself with the cloud
 * side. In regular mode it does this as an acknowledged UdpTrans request, and in publisher mode as
 * a binary frame on the cg_publisher channel; in both cases the reply goes to a
 * CustomDataChannelCallbackImpl. Incoming messages and the closed state are forwarded to the
 * user's Observer, keyed by the cloud port.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.tcr.sdk.api.CustomDataChannel;
import com.tencent.tcr.sdk.plugin.bean.UdpTrans;
import com.tencent.tcr.sdk.plugin.utils.EncodingConstants;
import com.tencent.tcr.sdk.plugin.webrtc.CloseDataChannelRunnable;
import com.tencent.tcr.sdk.plugin.webrtc.PeerConnectionClient;

import java.nio.ByteBuffer;

import org.twebrtc.DataChannel;

import app.toast.Strings;
import app.util.Logger;

/**
 * 自定义数据通道。
 */
public final class CustomDataChannelImpl implements CustomDataChannel, DataChannel.Observer {

    private static final String TAG = "CustomDataChannelImpl";

    /* 用于 webrtc 通道 */
    public final String mLabel;

    /**
     * Refreshed on every state change; it becomes null when the peer connection has no channel
     * with this label.
     */
    public DataChannel.State mState = DataChannel.State.CONNECTING;
    public final int mPort;
    public final CustomDataChannel.Observer mObserver;
    public final DataChannelManager mChannelMgr;

    public CustomDataChannelImpl(int port, String name, CustomDataChannel.Observer observer,
                                 DataChannelManager channelMgr) {
        this.mPort = port;
        // A non-empty name gives "cs_<name>_<port>": for example, "chat" and 8080 give
        // "cs_chat_8080". An empty or null name falls back to Strings.concatWithInt.
        if (TextUtils.isEmpty(name)) {
            this.mLabel = Strings.concatWithInt(port, "cs_");
        } else {
            this.mLabel = "cs_" + name + '_' + port;
        }
        this.mObserver = observer;
        this.mChannelMgr = channelMgr;
    }

    @Override
    public boolean send(ByteBuffer data) {
        // Data whose buffer position is past 1200 is refused with false, and nothing is sent.
        if (data.position() > 1200) {
            Logger.error(TAG, "send() out of limit. data.position=" + data.position());
            return false;
        }
        Logger.log(Log.INFO, TAG, "send() mPort=" + mPort);
        mChannelMgr.webRtcClient.sendData(mLabel, data);
        return true;
    }

    /**
     * 销毁通道。
     */
    @Override
    public void close() {
        Logger.log(Log.INFO, TAG, "close() mPort=" + mPort);
        PeerConnectionClient client = mChannelMgr.webRtcClient;
        // Closing is posted to the peer connection's executor instead of being done on the
        // caller's thread.
        PeerConnectionClient.executor.execute(new CloseDataChannelRunnable(client, mLabel));
    }

    private void requestWebRTCToCloudAppConnection() {
        Logger.log(Log.INFO, TAG, "requestWebRTCToCloudAppConnection() mPort=" + mPort);
        CustomChannelCallback callback =
            new CustomDataChannelCallbackImpl(CustomDataChannelImpl.this);
        if (!mChannelMgr.isPublisher) {
            mChannelMgr.sendRequest(
                new UdpTrans(mPort, mLabel), callback
            );
        } else {
            // 1字节标识位(Byte)+8字节序号+2字节端口号+channelLabel长度
            byte[] channelLabelData = mLabel.getBytes(EncodingConstants.CHARSET);
            int labelLength = channelLabelData.length;
            // Example: the label "cs_chat_8080" is 12 bytes, so the frame is 23 bytes. Port 8080
            // (0x1F90) gives data[9]=0x90 and data[10]=0x1F, and bytes 1 to 8 stay zero here.
            byte[] data = new byte[labelLength + 1 + 8 + 2];
            data[0] = 'Y';
            data[9] = (byte) (mPort & 0xff);
            data[10] = (byte) ((mPort >> 8) & 0xff);
            for (int i = 11; i < data.length; i++) {
                data[i] = channelLabelData[i - 11];
            }
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // sendPublisherData writes the sequence id into bytes 1 to 8 of this same array before
            // sending.
            mChannelMgr.sendPublisherData(buffer, (CustomDataChannelCallbackImpl) callback);
        }
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {
        Logger.log(Log.VERBOSE, TAG, "onBufferedAmountChange() l=" + previousAmount);
    }

    @Override
    public void onStateChange() {
        PeerConnectionClient client = mChannelMgr.webRtcClient;
        DataChannel channel = (DataChannel) client.dataChannels.get(mLabel);
        if (channel == null) {
            Logger.log(Log.WARN, "PeerConnectionClient",
                "getDataChannelState() label=" + mLabel + " channel null");
            mState = null;
        } else {
            mState = channel.state();
        }
        Logger.log(Log.INFO, TAG, "onStateChange() mLabel=" + mLabel + " mState=" + mState);
        if (mState == DataChannel.State.OPEN) {
            // Only OPEN and CLOSED lead to action; CONNECTING, CLOSING and a missing channel are
            // just logged.
            requestWebRTCToCloudAppConnection();
        } else if (mState == DataChannel.State.CLOSED) {
            mObserver.onError(mPort, 102002, "CustomDataChannel is closed.");
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        Logger.log(Log.DEBUG, TAG, "onMessage() mPort=" + mPort);
        // The raw buffer goes to the observer undecoded, unlike the text messages handled in
        // DataChannelObserver.
        mObserver.onMessage(mPort, buffer.data);
    }
}
