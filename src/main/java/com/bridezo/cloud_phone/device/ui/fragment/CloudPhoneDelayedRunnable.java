/*
 * Task that carries an index, a list, a CloudPhoneFragment, a Handler and a delay, and when run
 * passes all five to one of three static preview routines chosen by the id. Id 0 reaches
 * startMultiCardBgsPreview$lambda$45, and ids 1 and above reach the two resumeMultiPreview
 * routines. All values are fixed at construction and handed over unchanged.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.os.Handler;

import java.util.ArrayList;

public final class CloudPhoneDelayedRunnable implements Runnable {
    public final int classId;
    public final int index;
    public final ArrayList list;
    public final CloudPhoneFragment fragment;
    public final Handler handler;
    public final long delay;

    /**
     * The id is the last constructor argument, after the delay, although it is the first field
     * assigned. Passing arguments in field order would put the wrong values in place.
     */
    public CloudPhoneDelayedRunnable(int i, ArrayList arrayList, CloudPhoneFragment cloudPhoneFragment, Handler handler, long j, int i2) {
        this.classId = i2;
        this.index = i;
        this.list = arrayList;
        this.fragment = cloudPhoneFragment;
        this.handler = handler;
        this.delay = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                CloudPhoneFragment.startMultiCardBgsPreview$lambda$45(this.index, this.list, this.fragment, this.handler, this.delay);
                return;
            case 1:
                CloudPhoneFragment.resumeMultiPreview$lambda$51$lambda$48(this.index, this.list, this.fragment, this.handler, this.delay);
                return;
            default:
                CloudPhoneFragment.resumeMultiPreview$lambda$51$lambda$50(this.index, this.list, this.fragment, this.handler, this.delay);
                return;
        }
    }
}
