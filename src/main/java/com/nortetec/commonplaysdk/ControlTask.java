package com.nortetec.commonplaysdk;

/** MultiSdk handler step: kind 1 stops control, kind 0 asks for the current instance list. */
final class ControlTask implements Runnable {
    private final MultiSdk sdk;
    private final int kind;

    ControlTask(MultiSdk sdk, int kind) {
        this.sdk = sdk;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            MultiSdk.runStopControl(sdk);
        } else {
            MultiSdk.runGetCurrInstanceList(sdk);
        }
    }
}
