/*
 * Declares one method that receives a MineInfoFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface MineInfoFragment_GeneratedInjector {
    void injectMineInfoFragment(MineInfoFragment mineInfoFragment);
}
