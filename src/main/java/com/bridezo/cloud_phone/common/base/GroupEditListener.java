/*
 * Group edits keyed by int group id, and a device check change keyed by position and id.
 */
package com.bridezo.cloud_phone.common.base;

public interface GroupEditListener {
    void groupNameEdit(int groupId);
    void groupDelete(int groupId);
    void groupMove(int groupId);
    void childCheckChange(int devicePosition, long deviceId);
}
