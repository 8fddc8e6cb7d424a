package com.tencent.tcr.sdk.plugin.manager;

/** The SDK's one event reporter (created on first use; it needs TcrSdkContext.context). */
public abstract class ReportEventManagerHolder {
    public static final ReportEventManager instance = new ReportEventManager();
}
