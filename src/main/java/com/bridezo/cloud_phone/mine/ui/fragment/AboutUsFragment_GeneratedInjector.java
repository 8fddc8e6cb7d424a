/*
 * Declares one void method that takes an AboutUsFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface AboutUsFragment_GeneratedInjector {
    void injectAboutUsFragment(AboutUsFragment aboutUsFragment);
}
