/*
 * Declares the single method injectMineActivity, which takes the MineActivity instance it acts on.
 */
package com.bridezo.cloud_phone.mine.ui.activity;

public interface MineActivity_GeneratedInjector {
  void injectMineActivity(MineActivity mineActivity);
}
