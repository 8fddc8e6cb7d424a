package com.tencent.tcr.sdk.api.data;

/** The remote desktop (REMOTE_DESKTOP_INFO): whether it shows its cursor, and its screen's place and size. */
public class RemoteDesktopInfo {
    public final boolean mCursorShowing;
    public final int mScreenLeft;
    public final int mScreenTop;
    public final int mScreenWidth;
    public final int mScreenHeight;

    public RemoteDesktopInfo(boolean cursorShowing, int screenLeft, int screenTop, int screenWidth, int screenHeight) {
        mCursorShowing = cursorShowing;
        mScreenLeft = screenLeft;
        mScreenTop = screenTop;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }
}
