/*
 * Declares one method that receives a PromotionRegisterUserFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface PromotionRegisterUserFragment_GeneratedInjector {
    void injectPromotionRegisterUserFragment(PromotionRegisterUserFragment promotionRegisterUserFragment);
}
