/*
 * Reports a chosen sort position with its page URL, and popup dismissal.
 */
package com.bridezo.cloud_phone.common.base;

public interface SortListener {
    void sortCheck(int pos, String pageUrl);
    void onPopupDismiss();

}
