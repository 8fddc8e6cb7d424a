// Stand-in for XPopup (com.lxj.xpopup), a popup library not served here: what XPopup.Builder
// sets on a popup before it is shown.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public boolean isViewMode;
    public boolean hasShadowBg = true;
    public boolean isCenterHorizontal;
    public PopupPosition popupPosition = PopupPosition.Bottom;
    public int offsetX;
    public int offsetY;
    public XPopupCallback xPopupCallback;
}
