// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice;

import com.volcengine.cloudcore.common.mode.LocalAudioStreamError;
import com.volcengine.cloudcore.common.mode.LocalAudioStreamState;

/** Microphone of this device for the cloud phone; the command is recorded by the engine. */
public class AudioService {
    private final CommandLog log;
    public AudioControlListener listener;

    public AudioService(CommandLog log) {
        this.log = log;
    }

    public void startSendAudioStream() {
        log.add("audio:start");
    }

    public void stopSendAudioStream() {
        log.add("audio:stop");
    }

    public void setAudioControlListener(AudioControlListener listener) {
        this.listener = listener;
    }

    public interface AudioControlListener {
        void onRemoteAudioStartRequest();

        void onRemoteAudioStopRequest();

        void onAudioPlaybackDeviceChanged(int device);

        void onLocalAudioStateChanged(LocalAudioStreamState state, LocalAudioStreamError error);

        void onRemoteAudioPlaybackVolumeChanged(int volume);
    }
}
