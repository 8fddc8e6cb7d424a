/*
 * Hilt_ChooseFiveGridFragment.inject casts its Hilt component to this type to inject the fragment.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface ChooseFiveGridFragment_GeneratedInjector {
    void injectChooseFiveGridFragment(ChooseFiveGridFragment fragment);
}
