/*
 * Declares one method that receives a MineCouponFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface MineCouponFragment_GeneratedInjector {
    void injectMineCouponFragment(MineCouponFragment mineCouponFragment);
}
