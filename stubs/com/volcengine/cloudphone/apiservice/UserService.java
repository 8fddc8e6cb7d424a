// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Users on the pod and who may control it; the user that started play joins with control. */
public class UserService {
    private final CommandLog log;
    private final Map<String, Boolean> controls = new LinkedHashMap<>();
    private ControlListener listener;

    public UserService(CommandLog log) {
        this.log = log;
    }

    public void join(String userId) {
        controls.put(userId, true);
        if (listener != null) listener.onUserJoin(userId);
    }

    public void clear() {
        controls.clear();
    }

    public void setControlListener(ControlListener listener) {
        this.listener = listener;
    }

    public void enableControl(String userId, boolean enable) {
        log.add("control:" + userId + "=" + enable);
        Boolean before = controls.put(userId, enable);
        ControlState state = new ControlState(userId, enable);
        if (listener == null) return;
        listener.onEnableControlResult(0, state, "");
        if (before == null || before != enable) listener.onControlStateChanged(state);
    }

    public void getAllControls() {
        List<ControlState> states = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : controls.entrySet()) states.add(new ControlState(e.getKey(), e.getValue()));
        if (listener != null) listener.onAllControlsResult(0, states, "");
    }

    public void hasControl(String userId) {
        Boolean enable = controls.get(userId);
        if (listener != null) listener.onHasControlResult(0, new ControlState(userId, enable != null && enable), "");
    }

    public static class ControlState {
        public final String userId;
        public final boolean enable;

        public ControlState(String userId, boolean enable) {
            this.userId = userId;
            this.enable = enable;
        }

        @Override
        public String toString() {
            return userId + "=" + enable;
        }
    }

    public interface ControlListener {
        void onControlStateChanged(ControlState state);

        void onEnableControlResult(int code, ControlState userControlState, String msg);

        void onHasControlResult(int code, ControlState userControlState, String msg);

        void onAllControlsResult(int code, List<ControlState> userControlStateList, String msg);

        void onUserJoin(String userId);

        void onUserLeave(String userId);
    }
}
