package com.nortetec.commonplaysdk;

import java.util.HashMap;

/** MultiSdk handler step with a config map: kind 0 starts control, kind 1 sets instance configs. */
final class ConfigTask implements Runnable {
    private final MultiSdk sdk;
    private final HashMap params;
    private final int kind;

    ConfigTask(MultiSdk sdk, HashMap params, int kind) {
        this.sdk = sdk;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            MultiSdk.runStartControl(sdk, params);
        } else {
            MultiSdk.runSetInstanceConfigs(sdk, params);
        }
    }
}
