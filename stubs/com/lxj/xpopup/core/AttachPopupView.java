// Stand-in for XPopup (com.lxj.xpopup), a popup library not served here: a popup sized to its own
// layout, attached next to its anchor view (BasePopupView does the placing).
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
