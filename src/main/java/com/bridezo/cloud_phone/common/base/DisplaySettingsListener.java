/*
 * Adds quality, rotation toggle and backup-server callbacks to OperateListener.
 */
package com.bridezo.cloud_phone.common.base;

public interface DisplaySettingsListener extends OperateListener{
    void qualityChange(int quality);
    void onRotateChange(boolean open);
    void onBackupServerChange();
}
