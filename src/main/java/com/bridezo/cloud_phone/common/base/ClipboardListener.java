/*
 * Removes the clipboard entry at a position, or sends text remotely.
 */
package com.bridezo.cloud_phone.common.base;

public interface ClipboardListener {
    void removeClipBoard(int pos);
    void copyToRemote(int pos, String text);
}
