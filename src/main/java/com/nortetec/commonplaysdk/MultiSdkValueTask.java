/*
 * Runnable carrying one untyped value that is cast per kind. Kind 0 sends a List to a
 * MasterListener as supported message encryption types, and kind 1 reports all-connected to
 * ManageListener with a String code. Kinds 2, 3 and any other call MultiSdk to reduce instances
 * with a List, send input bytes, or switch the main instance by String.
 */
package com.nortetec.commonplaysdk;

import java.util.List;

public final class MultiSdkValueTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public MultiSdkValueTask(int flag, Object owner, Object value) {
        this.kind = flag;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MasterListener.relaySupportMsgEncryptTypes((MasterListener) owner, (List) value);
                return;
            case 1:
                // ManageListener.onMultiServerAllConnected posts this task with kind 1.
                ManageListener.invokeAllConnected((ManageListener) owner, (String) value);
                return;
            case 2:
                MultiSdk.runReduceInstance((MultiSdk) owner, (List) value);
                return;
            case 3:
                MultiSdk.runSendInputString((MultiSdk) owner, (byte[]) value);
                return;
            default:
                MultiSdk.runSwitchMainInstance((MultiSdk) owner, (String) value);
        }
    }
}
