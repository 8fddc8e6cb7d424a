// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the app sent to the cloud phone, in order ("key:4", "shake:300", "profile:13307", ...). */
public final class CommandLog {
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());

    public void add(String command) {
        commands.add(command);
    }

    public List<String> all() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    public void clear() {
        commands.clear();
    }
}
