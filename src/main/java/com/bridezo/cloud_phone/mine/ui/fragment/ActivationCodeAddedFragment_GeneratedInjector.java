/*
 * Declares one void method that takes an ActivationCodeAddedFragment, for a component to
 * implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface ActivationCodeAddedFragment_GeneratedInjector {
    void injectActivationCodeAddedFragment(ActivationCodeAddedFragment activationCodeAddedFragment);
}
