package com.nortetec.commonplaysdk;

/** Runs on the SdkView's thread: kind 1 shows or hides the local input field for MultiSdk. */
final class CameraOpenTask implements Runnable {
    private final MultiSdk sdk;
    private final int kind;
    private final boolean value;

    CameraOpenTask(MultiSdk sdk, int kind, boolean value) {
        this.sdk = sdk;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 1) {
            MultiSdk.runSetLocalInputActive(sdk, value);
        }
    }
}
