/*
 * Runnable that delivers one integer argument to one of MasterListener's static relay methods,
 * picked by the kind given at construction. The relay happens only when the runnable is run, for
 * example by a handler it was posted to.
 */
package com.nortetec.commonplaysdk;

public final class MultiSdkConnectionTask implements Runnable {
    public final int kind;
    public final MasterListener owner;
    public final int arg;

    public MultiSdkConnectionTask(MasterListener owner, int arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kinds 0 to 13 each have their own branch. Any other value falls to
        // relayRemoteKeyboardActive, whether 14, 99 or negative.
        switch (kind) {
            case 0:
                MasterListener.relayControlQueryAuth(owner, arg);
                break;
            case 1:
                MasterListener.relayReconnecting(owner, arg);
                break;
            case 2:
                MasterListener.relayControlTime(owner, arg);
                break;
            case 3:
                MasterListener.relayStreamingProtocol(owner, arg);
                break;
            case 4:
                MasterListener.relayControlAuthChange(owner, arg);
                break;
            case 5:
                MasterListener.relayDisconnectCode(owner, arg);
                break;
            case 6:
                MasterListener.relayDecodeVideoType(owner, arg);
                break;
            case 7:
                MasterListener.relayKeyboardType(owner, arg);
                break;
            case 8:
                MasterListener.relayCopyToRemoteRes(owner, arg);
                break;
            case 9:
                MasterListener.relayNavBarState(owner, arg);
                break;
            case 10:
                MasterListener.relayDisconnected(owner, arg);
                break;
            case 11:
                MasterListener.relayRemoteEditMode(owner, arg);
                break;
            case 12:
                MasterListener.relayScreenRotation(owner, arg);
                break;
            case 13:
                MasterListener.relayControlUserCount(owner, arg);
                break;
            default:
                MasterListener.relayRemoteKeyboardActive(owner, arg);
                break;
        }
    }
}
