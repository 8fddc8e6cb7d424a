/*
 * Declares one method that receives a PromotionCenterFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface PromotionCenterFragment_GeneratedInjector {
    void injectPromotionCenterFragment(PromotionCenterFragment promotionCenterFragment);
}
