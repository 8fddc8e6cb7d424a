/*
 * Declares one method that receives a ManageProxyFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface ManageProxyFragment_GeneratedInjector {
    void injectManageProxyFragment(ManageProxyFragment manageProxyFragment);
}
