/*
 * Declares one method that receives a LoginDeviceManageFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface LoginDeviceManageFragment_GeneratedInjector {
    void injectLoginDeviceManageFragment(LoginDeviceManageFragment loginDeviceManageFragment);
}
