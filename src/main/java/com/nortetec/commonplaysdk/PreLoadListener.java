package com.nortetec.commonplaysdk;

/** Result of PlayMCISdkManagerV2.preLoad: code 0 = loaded. */
public interface PreLoadListener {
    void onLoad(int code, String msg);
}
