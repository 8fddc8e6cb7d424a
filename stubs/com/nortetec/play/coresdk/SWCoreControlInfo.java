/*
 * Stand-in for a type of the Bgs SDK multi-control engine API (com.nortetec.play.coresdk), part of
 * the native core that can not be had here. Written from MultiSdk, which fills it in.
 */
package com.nortetec.play.coresdk;

/** How a watched phone is controlled, and the ids of its session. */
public class SWCoreControlInfo {
    public int type;
    public Object ruleList;
    public Object streamModeList;
    public int carrierType;
    public int userId;
    public int uiWindowType;
    public int multiPlay;
    public final CustomInfo customInfo = new CustomInfo();

    /** The phone's session id and pad code. */
    public static class CustomInfo {
        public String sessionId;
        public String padCode;
    }
}
