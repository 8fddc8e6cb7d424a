package com.tencent.tcr.sdk.plugin.impl;

/** Where a login field sits on the cloud screen (LoginConfig acc_pos / pwd_pos), from the window's origin. */
class ScreenPos {
    public int x;

    public int y;
}
