package com.smart.sdk.base;

/** Control handover between users of one cloud phone (apply for control, answer an application). */
public interface MultiChannelPushFlow {
    /** Outcome of a control request. */
    interface CallBack {
        void success();

        void error(String msg);
    }

    /** Answers another user's application for control of the phone. */
    void sendApplyCtrlAnswer(String applyUserId, boolean accept, CallBack callBack);
}
