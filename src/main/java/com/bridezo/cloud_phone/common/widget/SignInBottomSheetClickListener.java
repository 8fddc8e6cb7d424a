/*
 * Turns one click into a call to a static SignInBottomSheet handler, with the action code set at
 * construction deciding which one. Code 0 requests double sign-in, 1 closes, 2 through 8 reach the
 * week handlers one through seven, and any other code dismisses the sheet.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class SignInBottomSheetClickListener implements android.view.View.OnClickListener {
    public final SignInBottomSheet sheet;
    public final int action;

    public SignInBottomSheetClickListener(SignInBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Java matches switch labels by value, so case 0 written after default is still chosen for
        // 0; action n in 2..8 calls the week handler numbered n minus 1, e.g. 5 calls
        // onWeek4Click.
        switch (action) {
            case 1: {
                SignInBottomSheet.onCloseClick(sheet, view);
                break;
            }
            case 2: {
                SignInBottomSheet.onWeek1Click(sheet, view);
                break;
            }
            case 3: {
                SignInBottomSheet.onWeek2Click(sheet, view);
                break;
            }
            case 4: {
                SignInBottomSheet.onWeek3Click(sheet, view);
                break;
            }
            case 5: {
                SignInBottomSheet.onWeek4Click(sheet, view);
                break;
            }
            case 6: {
                SignInBottomSheet.onWeek5Click(sheet, view);
                break;
            }
            case 7: {
                SignInBottomSheet.onWeek6Click(sheet, view);
                break;
            }
            case 8: {
                SignInBottomSheet.onWeek7Click(sheet, view);
                break;
            }
            default: {
                SignInBottomSheet.onDismissClick(sheet, view);
                break;
            }
            case 0: {
                SignInBottomSheet.onDoubleSignInClick(sheet, view);
                break;
            }
        }
    }
}
