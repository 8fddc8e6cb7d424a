/*
 * Runnable passing two ints to a MasterListener relay picked by kind; kinds 0 to 4 have their own
 * branch, and every other value goes to relayCloudAppEvent.
 */
package com.nortetec.commonplaysdk;

public final class MultiSdkIntPairTask implements Runnable {
    public final int kind;
    public final MasterListener owner;
    public final int first;
    public final int second;

    public MultiSdkIntPairTask(MasterListener owner, int first, int second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Example: new MultiSdkIntPairTask(l, 1, 2, 4) calls relayVideoSizeChanged(l, 1, 2), while
        // kind 9 would reach relayCloudAppEvent(l, 1, 2).
        switch (kind) {
            case 0:
                MasterListener.relayControlVideo(owner, first, second);
                return;
            case 1:
                MasterListener.relaySensorInput(owner, first, second);
                return;
            case 2:
                MasterListener.relayRenderedFirstFrame(owner, first, second);
                return;
            case 3:
                MasterListener.relaySensorControlResult(owner, first, second);
                return;
            case 4:
                MasterListener.relayVideoSizeChanged(owner, first, second);
                return;
            default:
                MasterListener.relayCloudAppEvent(owner, first, second);
        }
    }
}
