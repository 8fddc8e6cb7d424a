/*
 * Hilt_FiveGridSyncFragment.inject casts its Hilt component to this type to inject the fragment.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface FiveGridSyncFragment_GeneratedInjector {
    void injectFiveGridSyncFragment(FiveGridSyncFragment fragment);
}
