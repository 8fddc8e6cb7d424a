/*
 * Reports a button click as a single int id.
 */
package com.bridezo.cloud_phone.common.base;

public interface ButtonClickListener {
    void onButtonClick(int id);
}
