/*
 * Declares one void method that takes an ExchangeRewardsFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface ExchangeRewardsFragment_GeneratedInjector {
    void injectExchangeRewardsFragment(ExchangeRewardsFragment exchangeRewardsFragment);
}
