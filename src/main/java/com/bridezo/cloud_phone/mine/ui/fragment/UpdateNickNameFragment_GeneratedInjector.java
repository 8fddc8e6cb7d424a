/*
 * Declares one method that receives an UpdateNickNameFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface UpdateNickNameFragment_GeneratedInjector {
    void injectUpdateNickNameFragment(UpdateNickNameFragment updateNickNameFragment);
}
