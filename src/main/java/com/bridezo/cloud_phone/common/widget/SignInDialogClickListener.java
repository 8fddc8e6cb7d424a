/*
 * Maps a click to one static SignInDialog handler through an action code fixed when the listener
 * is created. Code 0 requests double sign-in, 1 closes, 2 through 7 call the week handler with the
 * same number, 8 dismisses, and any other code triggers ordinary sign-in.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class SignInDialogClickListener implements android.view.View.OnClickListener {
    public final SignInDialog dialog;
    public final int action;

    public SignInDialogClickListener(SignInDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Here the code matches the handler number directly (action 3 calls onWeek3Click) and the
        // default branch signs in rather than dismissing; case 0 placed after default still
        // matches 0.
        switch (action) {
            case 1: {
                SignInDialog.onCloseClick(dialog, view);
                break;
            }
            case 2: {
                SignInDialog.onWeek2Click(dialog, view);
                break;
            }
            case 3: {
                SignInDialog.onWeek3Click(dialog, view);
                break;
            }
            case 4: {
                SignInDialog.onWeek4Click(dialog, view);
                break;
            }
            case 5: {
                SignInDialog.onWeek5Click(dialog, view);
                break;
            }
            case 6: {
                SignInDialog.onWeek6Click(dialog, view);
                break;
            }
            case 7: {
                SignInDialog.onWeek7Click(dialog, view);
                break;
            }
            case 8: {
                SignInDialog.onDismissClick(dialog, view);
                break;
            }
            default: {
                SignInDialog.onOrdinarySignInClick(dialog, view);
                break;
            }
            case 0: {
                SignInDialog.onDoubleSignInClick(dialog, view);
                break;
            }
        }
    }
}
