/*
 * Stand-in for a type of the Bgs SDK multi-control engine API (com.nortetec.play.coresdk), part of
 * the native core that can not be had here. Written from MultiSdk, which fills it in.
 */
package com.nortetec.play.coresdk;

/** One stream level of a watched phone. */
public class SWVideoLevel {
    public int encodeType;
    public int width;
    public int height;
    public int maxFps;
    public int minFps;
    public int bitrate;
    public int gop;
    public int resolutionLevel;
    public int videoQuality;
    public int maxDelay;
    public int minDelay;
}
