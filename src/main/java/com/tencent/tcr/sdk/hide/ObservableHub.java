package com.tencent.tcr.sdk.hide;

/** The SDK's one ViewPort: the render view sets its size, the session the video size, and touch listeners observe it. */
public final class ObservableHub {
    public static final ViewPort viewPort = new ViewPort();

    private ObservableHub() {
    }
}
