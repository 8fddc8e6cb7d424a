/*
 * Declares one method that receives an UpdatePasswordFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface UpdatePasswordFragment_GeneratedInjector {
    void injectUpdatePasswordFragment(UpdatePasswordFragment updatePasswordFragment);
}
