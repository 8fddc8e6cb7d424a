/*
 * Runnable with two branches. Kind 0 casts all three payloads to String for
 * MasterListener.relayConnected. Any other kind hands a boolean array, an ArrayList and a HashMap
 * to MultiSdk.notifyAddInstanceBound.
 */
package com.nortetec.commonplaysdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class MultiSdkMixedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Serializable first;
    /**
     * Typed Object, unlike the other payloads, although the constructor only accepts a
     * Serializable for it.
     */
    public final Object second;
    public final Serializable third;

    public MultiSdkMixedTask(Object owner, Serializable first, Serializable second, Serializable third, int flag) {
        this.kind = flag;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MasterListener.relayConnected((MasterListener) owner, (String) first, (String) second, (String) third);
                return;
            default:
                MultiSdk.notifyAddInstanceBound((MultiSdk) owner, (boolean[]) first, (ArrayList) second, (HashMap) third);
        }
    }
}
