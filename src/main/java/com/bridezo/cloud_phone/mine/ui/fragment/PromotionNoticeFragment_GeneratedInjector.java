/*
 * Declares one method that receives a PromotionNoticeFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface PromotionNoticeFragment_GeneratedInjector {
    void injectPromotionNoticeFragment(PromotionNoticeFragment promotionNoticeFragment);
}
