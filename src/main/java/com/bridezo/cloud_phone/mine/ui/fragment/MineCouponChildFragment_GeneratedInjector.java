/*
 * Declares one method that receives a MineCouponChildFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface MineCouponChildFragment_GeneratedInjector {
    void injectMineCouponChildFragment(MineCouponChildFragment mineCouponChildFragment);
}
