/*
 * Runnable for an int plus text. Kinds 0 to 2 relay a String to MasterListener; any other kind
 * passes a String[] of slave codes to ManageListener, with the int as connection type.
 */
package com.nortetec.commonplaysdk;

import java.io.Serializable;

public final class MultiSdkNumberTextTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int number;
    /**
     * Declared Serializable so it can hold either a String or a String[]; the branch taken decides
     * which cast applies.
     */
    public final Serializable text;

    public MultiSdkNumberTextTask(int number, int flag, MasterListener owner, String text) {
        this.kind = flag;
        this.owner = owner;
        this.number = number;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MasterListener.relayDisconnectWithMessage(number, (MasterListener) owner, (String) text);
                break;
            case 1:
                MasterListener.relayCloudNotify(number, (MasterListener) owner, (String) text);
                break;
            case 2:
                MasterListener.relayScriptRunNotify(number, (MasterListener) owner, (String) text);
                break;
            default:
                ManageListener.invokeSlaveConnected((ManageListener) owner, (String[]) text, number);
                break;
        }
    }

    /**
     * Sets kind 3, which lands in the default branch that casts text to String[]; the other
     * constructor takes a String, which only the branches for kinds 0 to 2 cast.
     */
    public MultiSdkNumberTextTask(ManageListener owner, String[] texts, int number) {
        this.kind = 3;
        this.owner = owner;
        this.text = texts;
        this.number = number;
    }
}
