/*
 * Declares one method that receives a MineFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface MineFragment_GeneratedInjector {
    void injectMineFragment(MineFragment mineFragment);
}
