package com.nortetec.commonplaysdk;

/** MultiSdk handler step that sends a key event (kind 1) to the main phone and the watched ones. */
final class KeyEventTask implements Runnable {
    private final MultiSdk sdk;
    private final int action;
    private final int keyCode;
    private final int kind;

    KeyEventTask(MultiSdk sdk, int action, int keyCode, int kind) {
        this.sdk = sdk;
        this.action = action;
        this.keyCode = keyCode;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            MultiSdk.runSendKeyEvent(sdk, action, keyCode);
        }
    }
}
