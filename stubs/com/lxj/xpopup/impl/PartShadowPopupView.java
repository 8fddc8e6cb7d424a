// Stand-in for XPopup (com.lxj.xpopup), a popup library not served here: a full-width popup that
// opens below or above its anchor and dims only that part of the window.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected boolean isPartShadow() {
        return true;
    }
}
