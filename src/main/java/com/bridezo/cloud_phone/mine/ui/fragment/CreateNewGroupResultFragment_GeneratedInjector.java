/*
 * Injection contract that Hilt_CreateNewGroupResultFragment casts its generated component to
 * before injecting itself.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface CreateNewGroupResultFragment_GeneratedInjector {
    void injectCreateNewGroupResultFragment(CreateNewGroupResultFragment createNewGroupResultFragment);
}
