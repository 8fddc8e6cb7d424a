package com.bridezo.cloud_phone.common.base;

import com.bridezo.cloud_phone.mine.NewGroupPackageData;

/**
 * Overloaded callbacks are distinguished only by their parameter types: none, boolean or int. Each
 * does nothing unless overridden, so a caller implements only the ones it uses.
 */
public interface GroupCallback {
    default void callback() {
    }

    default void checkCallback(NewGroupPackageData bean) {
    }

    default void checkCallback(int index) {
    }

    default void callback(boolean res) {
    }

    default void callback(int times) {
    }

    default void callback(String groupId) {
    }
}
