/*
 * Runnable sending one string to a MasterListener relay picked by kind: 0 output clipper, 1
 * telephone call, 2 play info, and any other value request permission.
 */
package com.nortetec.commonplaysdk;

public final class MultiSdkTextTask implements Runnable {
    public final int kind;
    public final MasterListener owner;
    public final String text;

    /**
     * Here the flag comes first, unlike several sibling tasks that take the kind as their last
     * argument.
     */
    public MultiSdkTextTask(int flag, MasterListener owner, String text) {
        this.kind = flag;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MasterListener.relayOutputClipper(owner, text);
                break;
            case 1:
                MasterListener.relayTelephoneCall(owner, text);
                break;
            case 2:
                MasterListener.relayPlayInfo(owner, text);
                break;
            default:
                MasterListener.relayRequestPermission(owner, text);
                break;
        }
    }
}
