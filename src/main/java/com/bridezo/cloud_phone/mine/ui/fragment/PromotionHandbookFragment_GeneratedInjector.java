/*
 * Declares one method that receives a PromotionHandbookFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface PromotionHandbookFragment_GeneratedInjector {
    void injectPromotionHandbookFragment(PromotionHandbookFragment promotionHandbookFragment);
}
