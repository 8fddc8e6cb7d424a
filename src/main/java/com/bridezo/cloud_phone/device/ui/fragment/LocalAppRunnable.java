/*
 * Runnable bound to a LocalAppFragment that, when executed, calls one of four static routines on
 * companion classes of LocalAppFragment, chosen by the id fixed at construction. Only the fragment
 * is passed.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public final class LocalAppRunnable implements Runnable {
    public final int classId;
    public final LocalAppFragment fragment;

    public LocalAppRunnable(LocalAppFragment localAppFragment, int i) {
        this.classId = i;
        this.fragment = localAppFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                LocalAppFragment$initData$9$1.showUploadResult$lambda$5(this.fragment);
                return;
            case 1:
                LocalAppFragment$initData$9$1.showUploadFallback$lambda$7(this.fragment);
                return;
            case 2:
                LocalAppFragment$initInstalledApp$1.refreshInstalledList$lambda$3(this.fragment);
                return;
            // Id 3 and any value outside 0 to 2 reach refreshUnInstalledList$lambda$3.
            default:
                LocalAppFragment$initUnInstallApp$1.refreshUnInstalledList$lambda$3(this.fragment);
                return;
        }
    }
}
