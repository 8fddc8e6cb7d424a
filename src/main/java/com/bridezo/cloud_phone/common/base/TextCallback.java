/*
 * Single callback delivering one String of content.
 */
package com.bridezo.cloud_phone.common.base;

public interface TextCallback {
    void callback(String content);
}
