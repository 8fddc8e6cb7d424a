// Stand-in for XPopup (com.lxj.xpopup), a popup library not served here: a popup with one text
// input; the task the code posts for it (a) puts the cursor in the input and opens the keyboard.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;

public class InputConfirmPopupView extends BasePopupView {
    private final EditText editText;

    public InputConfirmPopupView(Context context) {
        super(context);
        editText = new EditText(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // the popup's own layout holder is its only child when onCreate runs
        ((ViewGroup) getChildAt(0)).addView(editText);
    }

    public static void a(InputConfirmPopupView popup) {
        EditText input = popup.editText;
        input.requestFocus();
        input.setSelection(input.getText().length());
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
