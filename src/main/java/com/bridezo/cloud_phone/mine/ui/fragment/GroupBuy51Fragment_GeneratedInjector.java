/*
 * Injection contract that Hilt_GroupBuy51Fragment casts its generated component to before
 * injecting itself.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface GroupBuy51Fragment_GeneratedInjector {
    void injectGroupBuy51Fragment(GroupBuy51Fragment groupBuy51Fragment);
}
