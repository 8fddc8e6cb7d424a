/*
 * Declares one void method that takes an ActivationResultFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface ActivationResultFragment_GeneratedInjector {
    void injectActivationResultFragment(ActivationResultFragment activationResultFragment);
}
