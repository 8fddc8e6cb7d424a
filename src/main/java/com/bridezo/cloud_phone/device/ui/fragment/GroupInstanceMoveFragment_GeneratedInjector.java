/*
 * Injector contract with one method that receives a GroupInstanceMoveFragment for Hilt injection.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface GroupInstanceMoveFragment_GeneratedInjector {
    void injectGroupInstanceMoveFragment(GroupInstanceMoveFragment fragment);
}
