// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice;

/** Which keyboard types into the cloud phone: 0 the cloud one, 1 this device's. */
public class LocalInputManager {
    private final CommandLog log;

    public LocalInputManager(CommandLog log) {
        this.log = log;
    }

    public void setKeyboardType(int type) {
        log.add("keyboard:" + type);
    }
}
