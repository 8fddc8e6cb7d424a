/*
 * Reports a click by position, or by position and orientation.
 */
package com.bridezo.cloud_phone.common.base;

public interface ActionButtonListener {
    void actionButtonClick(int position);
    void actionButtonClick(int position, int orientation);
}
