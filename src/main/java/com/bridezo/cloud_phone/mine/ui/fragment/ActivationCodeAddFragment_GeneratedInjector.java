/*
 * Declares one void method that takes an ActivationCodeAddFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface ActivationCodeAddFragment_GeneratedInjector {
    void injectActivationCodeAddFragment(ActivationCodeAddFragment activationCodeAddFragment);
}
