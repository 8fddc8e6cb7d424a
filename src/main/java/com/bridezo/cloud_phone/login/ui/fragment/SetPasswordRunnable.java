/*
 * Defers one of two SetPasswordFragment actions behind a Runnable. Id 0 runs the initData$7
 * action; any other id runs initData$lambda10, and each receives the stored fragment.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

public final class SetPasswordRunnable implements Runnable {
    public final int id;
    public final SetPasswordFragment fragment;

    public SetPasswordRunnable(SetPasswordFragment setPasswordFragment, int i) {
        this.id = i;
        this.fragment = setPasswordFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                SetPasswordFragment$initData$7.run(this.fragment);
                return;
            default:
                SetPasswordFragment.initData$lambda10(this.fragment);
                return;
        }
    }
}
