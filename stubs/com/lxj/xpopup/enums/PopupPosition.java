// Stand-in for XPopup (com.lxj.xpopup), a popup library not served here: the side of the anchor
// view a popup opens on.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
