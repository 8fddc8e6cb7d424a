/*
 * Runnable whose kind picks both the target and how the untyped owner and payloads are cast. Kind
 * 0 adds instances and kind 1 sets instance config on a MultiSdk, each with a List and a HashMap.
 * Any other kind relays a string and a byte array as game screenshots to a MasterListener.
 */
package com.nortetec.commonplaysdk;

import java.util.HashMap;
import java.util.List;

public final class MultiSdkDispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public MultiSdkDispatchTask(Object owner, Object first, int flag, Object second) {
        this.kind = flag;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each branch casts for its own kind, so an owner or payload of another type fails with
        // ClassCastException when the task runs, not when it is built.
        switch (kind) {
            case 0:
                MultiSdk.runAddInstance((MultiSdk) owner, (List) first, (HashMap) second);
                return;
            case 1:
                MultiSdk.runSetInstanceConfig((MultiSdk) owner, (List) first, (HashMap) second);
                return;
            default:
                MasterListener.relayGameScreenshots((MasterListener) owner, (String) first, (byte[]) second);
        }
    }
}
