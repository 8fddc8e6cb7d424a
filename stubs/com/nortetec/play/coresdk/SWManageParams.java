/*
 * Stand-in for a type of the Bgs SDK multi-control engine API (com.nortetec.play.coresdk), part of
 * the native core that can not be had here. Written from MultiSdk, which fills it in.
 */
package com.nortetec.play.coresdk;

/** A phone added to a multi-control server: its pad code and play settings. */
public class SWManageParams {
    public String padCode;
    public SWInitParams initParams;
    public int masterWidth;
    public int masterHeight;
    public int connCtrlType;
}
