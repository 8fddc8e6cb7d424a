// Stand-in for the Tencent cloud rendering (TCR) SDK entry points the app calls (com.tencent.tcr.sdk.api.*), missing from the tree: the cloud phone host cannot be had.
package com.tencent.tcr.sdk.api;

public class TcrSessionConfig {
    public TcrSession.Observer observer;
    public String sessionMode;
    public long idleThreshold;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final TcrSessionConfig config = new TcrSessionConfig();

        public Builder observer(TcrSession.Observer observer) { config.observer = observer; return this; }
        public Builder sessionMode(String mode) { config.sessionMode = mode; return this; }
        public Builder idleThreshold(long millis) { config.idleThreshold = millis; return this; }

        public TcrSessionConfig build() {
            return config;
        }
    }
}
