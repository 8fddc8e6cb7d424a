/*
 * Runnable whose branch is fixed by which constructor is chosen, which depends on the static type
 * of owner. A MasterListener gives kind 0 and a sensor-input relay with text; a ManageListener
 * gives kind 1 and the exhausted-disconnect handling.
 */
package com.nortetec.commonplaysdk;

public final class MultiSdkEndpointTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int number;
    public final String text;
    public final int port;

    public MultiSdkEndpointTask(int number, int port, MasterListener owner, String text) {
        this.kind = 0;
        this.owner = owner;
        this.number = number;
        this.port = port;
        this.text = text;
    }

    /**
     * On this path number is the connection type and port carries the error code, in the order
     * invokeDisconnectExhausted takes them.
     */
    public MultiSdkEndpointTask(int number, int port, ManageListener owner, String text) {
        this.kind = 1;
        this.owner = owner;
        this.number = number;
        this.text = text;
        this.port = port;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MasterListener.relaySensorInputWithText(number, port, (MasterListener) owner, text);
                break;
            default:
                ManageListener.invokeDisconnectExhausted(number, port, (ManageListener) owner, text);
                break;
        }
    }
}
