/*
 * Runnable that holds two untyped values and, when run, passes them to one of five static routines
 * chosen by the id, so one class can serve routines whose argument types differ.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

// Both arguments are cast to the types the selected callback expects.
public final class MultiArgRunnable implements Runnable {
    public final int classId;
    public final Object first;
    public final Object second;

    /**
     * Callers must supply values that match the id: 0 a BuyCustomPackageFragment and a
     * CopyOnWriteArrayList, 1 a Map.Entry and a FiveGridSyncFragment.SyncScreenshot, 2 a
     * CloudPhoneFragment and an androidx.fragment.app.M_2, 3 a FiveGridFragment and a View, and
     * any other id a FiveGridSyncFragment and a View. A value of another type makes run throw
     * ClassCastException.
     */
    public MultiArgRunnable(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                BuyCustomPackageFragment$initInstalledApp$1.showEmptyLocalState$lambda$16$lambda$13((BuyCustomPackageFragment) this.first, (CopyOnWriteArrayList) this.second);
                return;
            case 1:
                FiveGridSyncFragment$connectMainControl$1.showScreenshot$lambda$1$lambda$0((Map.Entry) this.first, (FiveGridSyncFragment.SyncScreenshot) this.second);
                return;
            case 2:
                CloudPhoneFragment.initListener$lambda$1((CloudPhoneFragment) this.first, (androidx.fragment.app.M_2) this.second);
                return;
            case 3:
                FiveGridFragment.onPreviewClick$lambda$4((FiveGridFragment) this.first, (View) this.second);
                return;
            default:
                FiveGridSyncFragment.onPreviewClick$lambda$1((FiveGridSyncFragment) this.first, (View) this.second);
                return;
        }
    }
}
