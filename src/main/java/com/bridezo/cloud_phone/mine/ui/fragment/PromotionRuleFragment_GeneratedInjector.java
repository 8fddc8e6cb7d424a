/*
 * Declares one method that receives a PromotionRuleFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface PromotionRuleFragment_GeneratedInjector {
    void injectPromotionRuleFragment(PromotionRuleFragment promotionRuleFragment);
}
