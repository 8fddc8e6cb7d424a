/*
 * Defers one of two FindPasswordFragment actions behind a Runnable. Id 0 runs the initData$8
 * action; any other id runs initData$lambda10, and each receives the stored fragment.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

public final class FindPasswordRunnable implements Runnable {
    public final int id;
    public final FindPasswordFragment fragment;

    public FindPasswordRunnable(FindPasswordFragment findPasswordFragment, int i) {
        this.id = i;
        this.fragment = findPasswordFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                FindPasswordFragment$initData$8.run(this.fragment);
                return;
            default:
                FindPasswordFragment.initData$lambda10(this.fragment);
                return;
        }
    }
}
