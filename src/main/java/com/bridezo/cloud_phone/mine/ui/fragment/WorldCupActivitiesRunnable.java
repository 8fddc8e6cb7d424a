/*
 * Defers one of two buy-dialog actions for a WorldCupActivitiesFragment until run is called,
 * choosing by the which code set at construction.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public final class WorldCupActivitiesRunnable implements Runnable {
    // Selects which buy-dialog action runs.
    public final int which;
    public final WorldCupActivitiesFragment fragment;

    public WorldCupActivitiesRunnable(WorldCupActivitiesFragment worldCupActivitiesFragment, int i) {
        this.which = i;
        this.fragment = worldCupActivitiesFragment;
    }

    @Override
    public final void run() {
        // Only code 0 calls openPackageDialog; any other value, for example 1 or 4, calls
        // showRenewDeviceDialog.
        switch (which) {
            case 0:
                WorldCupActivitiesFragment$initBuyDialog$1.openPackageDialog(fragment);
                return;
            default:
                WorldCupActivitiesFragment$initBuyDialog$1.showRenewDeviceDialog(fragment);
                return;
        }
    }
}
