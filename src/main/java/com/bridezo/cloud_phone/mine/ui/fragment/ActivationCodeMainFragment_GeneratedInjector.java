/*
 * Declares one void method that takes an ActivationCodeMainFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface ActivationCodeMainFragment_GeneratedInjector {
    void injectActivationCodeMainFragment(ActivationCodeMainFragment activationCodeMainFragment);
}
