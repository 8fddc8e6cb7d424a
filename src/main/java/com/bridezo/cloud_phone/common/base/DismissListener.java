/*
 * Single argument-less notification raised on a dismiss.
 */
package com.bridezo.cloud_phone.common.base;

public interface DismissListener {
    void onDismiss();
}
