/*
 * Stand-in for a type of the Bgs SDK multi-control engine API (com.nortetec.play.coresdk), part of
 * the native core that can not be had here. Written from MultiSdk, which fills it in.
 */
package com.nortetec.play.coresdk;

/** Play settings of a watched phone. */
public class SWInitParams {
    public int businessType;
    public int apiLevel;
    public int playType;
    public boolean reconnect;
    public int activeKeyboard;
    public int platform;
    public boolean evData;
    public boolean report;
    public boolean pureControl;
    public Object callback;
    public SWCoreControlInfo controlInfo;
    public SWVideoLevel[] videoLevels;
    public int codeLevel;
    public SWVideoLevel videoLevel;
}
