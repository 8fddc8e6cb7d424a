/*
 * Runnable that passes a LocalFileFragment and a list to confirm$lambda$4$lambda$2 when the id is
 * 0, or to confirm$lambda$4 otherwise; both routines are on LocalFileFragment$initData$2$1.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import java.util.ArrayList;

public final class LocalFileRunnable implements Runnable {
    public final int classId;
    public final LocalFileFragment fragment;
    public final ArrayList list;

    /**
     * Only the list reference is stored, so changes made to that list before run are visible to
     * the routine.
     */
    public LocalFileRunnable(LocalFileFragment localFileFragment, ArrayList arrayList, int i) {
        this.classId = i;
        this.fragment = localFileFragment;
        this.list = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                LocalFileFragment$initData$2$1.confirm$lambda$4$lambda$2(this.fragment, this.list);
                return;
            default:
                LocalFileFragment$initData$2$1.confirm$lambda$4(this.fragment, this.list);
                return;
        }
    }
}
