// Stand-in for the Tencent cloud rendering (TCR) SDK entry points the app calls (com.tencent.tcr.sdk.api.*), missing from the tree: the cloud phone host cannot be had.
package com.tencent.tcr.sdk.api.data;

/** The cloud phone's screen: degree is "0_degree", "90_degree", "180_degree" or "270_degree". */
public class ScreenConfig {
    public String degree;

    public ScreenConfig(String degree) {
        this.degree = degree;
    }
}
