/*
 * A click is forwarded as two calls, pressed (true) on onClickDown and released (false) on
 * onClickUp. Each call fetches the mouse again from the session. The session must be a
 * TcrSessionImpl, and a wrong type fails with ClassCastException only when a click happens.
 */
package com.tencent.tcr.sdk.api.view;

import com.tencent.tcr.sdk.api.Mouse;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.plugin.impl.TcrSessionImpl;

/** A click of PcTouchListener as the cloud PC's left mouse button going down and up. */
public class PcClickListener implements PcTouchListener.OnClickListener {
    private final TcrSession mSession;

    public PcClickListener(TcrSession session) {
        mSession = session;
    }

    @Override
    public void onClickDown() {
        // getMouse can return null when the cloud device takes no mouse input, and then this half
        // of the click is dropped.
        Mouse mouse = ((TcrSessionImpl) mSession).getMouse();
        if (mouse != null) {
            mouse.onMouseKey(Mouse.KeyType.LEFT, true);
        }
    }

    @Override
    public void onClickUp() {
        Mouse mouse = ((TcrSessionImpl) mSession).getMouse();
        if (mouse != null) {
            mouse.onMouseKey(Mouse.KeyType.LEFT, false);
        }
    }
}
