/*
 * Declares one method that receives a ProxyCenterFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface ProxyCenterFragment_GeneratedInjector {
    void injectProxyCenterFragment(ProxyCenterFragment proxyCenterFragment);
}
