/*
 * Relays playback callbacks from the play SDK to the event sink held by the owning CoreSdk2,
 * mapping each callback onto the matching sink method. Each relay fetches the sink through
 * CoreSdk2.getEventSink and drops the event when it is null, which it is once coreSdk.stop() has
 * run. One state code, arriving through onPlayState, onStateChanged (also reached from
 * onStatusMessage) or onPlayStateInfo, stops the SDK after it is forwarded. JSON messages are also
 * read for a delayTime field that feeds the SDK's delay total.
 */
package com.garritor;

import com.smart.base.PlayCallback;
import com.smart.base.StatusListener;
import com.smart.play.PlaySdkManager2;

import org.json.JSONException;
import org.json.JSONObject;

class CallbackForwarder extends PlayCallback {
    /**
     * Owning SDK, read for its sink on almost every callback and told to stop or add a delay, so
     * it must be assigned before the first callback arrives.
     */
    CoreSdk2 coreSdk;

    @Override
    public void onPlayState(boolean isPlay, int code) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            // && binds tighter than ||, so an event passes only when isPlay equals the soft-decode
            // default: with the default on, play=true events pass and play=false are dropped; with
            // it off, only play=false events pass.
            if (PlaySdkManager2.isSoftDecodeDefault() && isPlay || (!PlaySdkManager2.isSoftDecodeDefault() && !isPlay)) {
                CoreSdk2.getEventSink(coreSdk).onState(code);
            }
        }
        // Tested outside the sink check, so the SDK stops even with no sink registered; stop()
        // also clears the sink, so later callbacks are dropped.
        if (60504001 == code) {
            coreSdk.stop();
        }
    }

    @Override
    public void onErrorDetail(int errorCode, String message, String data) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onErrorInfo(errorCode, message, data);
        }
    }

    @Override
    public void onStart() {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onStart();
        }
    }

    @Override
    public void onText(String s) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onJson(s);
        }
    }

    @Override
    public void onCodeChanged(int infoCode) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onCode(infoCode);
        }
    }

    @Override
    public void onDurationChanged(int duration) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onDuration(duration);
        }
    }

    @Override
    public void onLevelChanged(int infoLevel) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onLevel(infoLevel);
        }
    }

    @Override
    public void onDelay(int i) {
        // Not forwarded to the sink; only the base handler runs.
        super.onDelay(i);
    }

    @Override
    public void onResolution(StatusListener listener, int width, int height) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onResolution(width, height);
        }
    }

    @Override
    public void onStateChanged(int loadState) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onState(loadState);
        }
        // Same stop rule as onPlayState, applied here after the state is forwarded unconditionally
        // rather than filtered by isPlay.
        if (60504001 == loadState) {
            coreSdk.stop();
        }
    }

    @Override
    public void onEventText(String event) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onEvent(event);
        }
    }

    @Override
    public void onPlayStateInfo(boolean isPlay, int code, String message) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onStateInfo(code, message);
        }
        if (60504001 == code) {
            coreSdk.stop();
        }
    }

    @Override
    public void onStatusSize(StatusListener listener, int w, int h) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onSizeChanged(w, h);
        }
    }

    @Override
    public void onStatusCode(StatusListener listener, int state) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onCode(state);
        }
    }

    @Override
    public void onStatusMessage(StatusListener listener, int code, String msg) {
        // The message text is discarded; routing the code through onStateChanged forwards it as a
        // state and lets it trigger the same stop.
        onStateChanged(code);
    }

    @Override
    public void onStatusDetail(int state, String code, String info) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onStatusDetail(state, code, info);
        }
    }

    @Override
    public void onSize(int width, int height) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onSizeChanged(width, height);
        }
    }

    @Override
    public void onStateLong(int state, long sec) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            // State 1 maps to one fixed code and every other value to the other, e.g. state 0
            // yields 60504003; the sec argument is not passed on.
            int code = 0;
            if (state == 1) {
                code = 60504004;
            } else {
                code = 60504003;
            }
            CoreSdk2.getEventSink(coreSdk).onState(code);
        }
    }

    @Override
    public void onInfo(int event) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onInfo(event);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onFail(code, msg);
        }
    }

    @Override
    public void onTextInfo(String msg) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onText(msg);
        }
    }

    @Override
    public void onTextFlag(String s, boolean b) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onTextFlag(s, b);
        }
    }

    @Override
    public void onProgress(int current, int total) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            CoreSdk2.getEventSink(coreSdk).onCount(current, total);
        }
    }

    @Override
    public void onJson(String json) {
        if (CoreSdk2.getEventSink(coreSdk) != null) {
            // The raw text reaches the sink before parsing, so the sink sees it even when it is
            // not valid JSON.
            CoreSdk2.getEventSink(coreSdk).onMessage(json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("delayTime")) {
                    // A non-numeric delayTime makes getInt throw, which lands in the catch below;
                    // the capping and reset of the total happen in addDelay.
                    int delayTime = jsonObject.getInt("delayTime");
                    coreSdk.addDelay(delayTime);
                }
            } catch (JSONException e) {
                // A parse failure is only printed; the message was already forwarded above.
                e.printStackTrace();
            }
        }
    }
}
