/*
 * Injector contract with one method that receives a FiveGridFragment for Hilt injection.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface FiveGridFragment_GeneratedInjector {
    void injectFiveGridFragment(FiveGridFragment fragment);
}
