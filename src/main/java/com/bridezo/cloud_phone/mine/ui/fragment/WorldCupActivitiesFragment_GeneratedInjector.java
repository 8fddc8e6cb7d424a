/*
 * Declares one method that receives a WorldCupActivitiesFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface WorldCupActivitiesFragment_GeneratedInjector {
    void injectWorldCupActivitiesFragment(WorldCupActivitiesFragment worldCupActivitiesFragment);
}
