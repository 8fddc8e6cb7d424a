/*
 * Declares one method that receives a MessageCenterFragment instance for injection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface MessageCenterFragment_GeneratedInjector {
    void injectMessageCenterFragment(MessageCenterFragment messageCenterFragment);
}
