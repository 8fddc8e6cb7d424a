package com.bridezo.cloud_phone.device.impl;

import com.nortetec.commonplaysdk.MultiSdk;

/** MultiSdk handler step that copies text to the main phone and the watched ones. */
public final class CopyToRemoteTask implements Runnable {
    private final MultiSdk sdk;
    private final byte[] bytes;
    private final boolean isPBoard;

    public CopyToRemoteTask(MultiSdk sdk, byte[] bytes, boolean isPBoard) {
        this.sdk = sdk;
        this.bytes = bytes;
        this.isPBoard = isPBoard;
    }

    @Override
    public void run() {
        MultiSdk.runCopyToRemote(sdk, bytes, isPBoard);
    }
}
