package com.bridezo.cloud_phone.mine.ui.fragment;

/**
 * Declares the single method that fills an InviteFriendFragment's injected members.
 */
public interface InviteFriendFragment_GeneratedInjector {
    void injectInviteFriendFragment(InviteFriendFragment inviteFriendFragment);
}
