package com.bridezo.cloud_phone.common.base;

import com.bridezo.cloud_phone.mine.NewGroupPackageData;

/**
 * Overloaded callbacks are distinguished only by their parameter types: none, boolean or int.
 */
public interface GroupCallback {
    void callback();
    void checkCallback(NewGroupPackageData bean);
    void checkCallback(int index);
    void callback(boolean res);
    void callback(int times);

}
