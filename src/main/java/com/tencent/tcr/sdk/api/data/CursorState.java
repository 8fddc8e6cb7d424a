package com.tencent.tcr.sdk.api.data;

/** CURSOR_STATE_CHANGE: whether the remote cursor is shown. */
public class CursorState {
    public final boolean cursorShowState;

    public CursorState(boolean cursorShowState) {
        this.cursorShowState = cursorShowState;
    }
}
