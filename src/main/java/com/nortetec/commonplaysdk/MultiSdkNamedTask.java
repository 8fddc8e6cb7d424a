/*
 * Runnable carrying an int and two strings to a listener method chosen by kind. Kinds 0 to 2 go to
 * MasterListener relays for game video and transparent messages; any other kind goes to
 * ManageListener's query-result entry point.
 */
package com.nortetec.commonplaysdk;

public final class MultiSdkNamedTask implements Runnable {
    public final int kind;
    public final Object instance;
    public final int code;
    public final String first;
    public final String second;

    /**
     * Always kind 0; here the int comes before the owner, whereas the other constructor takes the
     * owner first and the kind last.
     */
    public MultiSdkNamedTask(int code, MasterListener owner, String first, String second) {
        this.kind = 0;
        this.instance = owner;
        this.first = first;
        this.second = second;
        this.code = code;
    }

    public MultiSdkNamedTask(Object owner, int code, String first, String second, int kind) {
        this.kind = kind;
        this.instance = owner;
        this.code = code;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MasterListener.relayGameVideo(code, (MasterListener) instance, first, second);
                return;
            case 1:
                MasterListener.relayTransparentMsg(code, (MasterListener) instance, first, second);
                return;
            case 2:
                MasterListener.relayTransparentMsgFail(code, (MasterListener) instance, first, second);
                return;
            default:
                // Here code is the connection type and first the response, matching
                // invokeQueryResult's parameter order.
                ManageListener.invokeQueryResult((ManageListener) instance, code, first, second);
        }
    }
}
