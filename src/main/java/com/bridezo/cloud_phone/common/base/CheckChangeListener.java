/*
 * Reports a check change for a group, or for a child by id.
 */
package com.bridezo.cloud_phone.common.base;

public interface CheckChangeListener {

    void groupCheckChange(int groupPosition);
    void childCheckChange(int groupPosition, long id);
}
