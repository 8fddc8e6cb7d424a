// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice.outinterface;

import com.volcengine.androidcloud.common.model.RotationState;
import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudcore.common.mode.LocalStreamStats;

public interface IStreamListener {
    void onFirstRemoteVideoFrame(String uid);

    void onFirstAudioFrame(String uid);

    void onStreamStarted();

    void onStreamPaused();

    void onStreamResumed();

    void onStreamStats(StreamStats streamStats);

    void onLocalStreamStats(LocalStreamStats streamStats);

    void onStreamConnectionStateChanged(int state);

    void onRotation(RotationState rotationState);

    void onNetworkQuality(int quality);

    void onDetectDelay(long delayTime);

    void onPodExit(int errCode, String message);
}
