/*
 * Declares one method that receives a MineSettingFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface MineSettingFragment_GeneratedInjector {
    void injectMineSettingFragment(MineSettingFragment mineSettingFragment);
}
